package com.pelrolio.tanzi.util;

import android.app.Activity;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * 第三方登录（QQ、微信、新浪微博），通过友盟授权并取得用户资料。
 */
public class ThirdLoginUtil {

    /**
     * Starts authorization on platform and asks for the user's profile. The result comes back
     * through the hosting screen's onActivityResult, which must hand it to
     * UMShareAPI.onActivityResult. On success data holds "uid", "name" and "iconurl".
     */
    public void login(Activity activity, SHARE_MEDIA platform, final LoginCallback callback) {
        UMShareAPI.get(activity).getPlatformInfo(activity, platform, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
                callback.onStart(platform);
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                callback.onComplete(platform, action, data);
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                callback.onError(platform, action, t);
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                callback.onCancel(platform, action);
            }
        });
    }

    public interface LoginCallback {

        void onStart(SHARE_MEDIA platform);

        void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data);

        void onError(SHARE_MEDIA platform, int action, Throwable t);

        void onCancel(SHARE_MEDIA platform, int action);
    }
}
