package com.pelrolio.tanzi.ui.base;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Share result of a BaseShareActivity: tells the user the share went out.
 */
public class ShareResultListener implements UMShareListener {

    private final BaseShareActivity activity;

    public ShareResultListener(BaseShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(SHARE_MEDIA platform) {
        activity.showToast("分享成功");
    }
}
