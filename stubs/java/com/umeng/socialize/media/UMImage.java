/*
 * Stand-in for the Umeng share and sign-in SDK (com.umeng.socialize), which no registry serves: the
 * members the app calls, with no share or sign-in service behind them.
 */
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage extends BaseMediaObject {
    public UMImage(Context context, String url) {
        super(url);
    }
}
