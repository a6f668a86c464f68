/*
 * Stand-in for the Umeng share and sign-in SDK (com.umeng.socialize), which no registry serves: the
 * members the app calls, with no share or sign-in service behind them. Sharing writes what would be
 * shared to the log and reports success to the listener.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseMediaObject;

public class ShareAction {
    private SHARE_MEDIA mPlatform;
    private UMShareListener mListener;
    private BaseMediaObject mMedia;

    public ShareAction(Activity activity) {
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        mPlatform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        mListener = listener;
        return this;
    }

    public ShareAction withMedia(BaseMediaObject media) {
        mMedia = media;
        return this;
    }

    public void share() {
        Log.i("ShareAction", "share to " + mPlatform + ": " + mMedia);
        if (mListener != null) {
            mListener.onResult(mPlatform);
        }
    }
}
