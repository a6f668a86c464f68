package com.pelrolio.tanzi.ui.activity;

import android.os.Bundle;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;

import java.util.Map;

/**
 * Sina sign-in of SignUpActivity: once authorised, reads the Sina profile and logs in with it
 * (login type 17).
 */
class SinaAuthListener implements SocializeListeners.UMAuthListener {
    private final SignUpActivity a;

    SinaAuthListener(SignUpActivity a) {
        this.a = a;
    }

    @Override
    public void onStart(SHARE_MEDIA platform) {
    }

    @Override
    public void onComplete(Bundle value, SHARE_MEDIA platform) {
        a.loginType = 17;
        a.socialService.getPlatformInfo(a, platform, new SocializeListeners.UMDataListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onComplete(int status, Map<String, Object> info) {
                SignUpActivity.handleUserInfo(a, status, info, "sina");
            }
        });
    }

    @Override
    public void onError(SocializeException e, SHARE_MEDIA platform) {
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
    }
}
