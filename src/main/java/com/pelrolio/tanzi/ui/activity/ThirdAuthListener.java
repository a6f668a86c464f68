/*
 * Handles the authorisation step of a third-party sign-in for SignUpActivity. When authorisation
 * completes, it records the login type on the activity and asks the social service for the
 * platform's profile. The status, the profile map and the platform name then go to
 * SignUpActivity.handleUserInfo. Errors and cancels end the flow without any call.
 */
package com.pelrolio.tanzi.ui.activity;

import android.os.Bundle;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;

import java.util.Map;

/**
 * Third-party sign-in of SignUpActivity: once authorised, reads the platform's profile and logs in
 * with it under its login type.
 */
abstract class ThirdAuthListener implements SocializeListeners.UMAuthListener {
    private final SignUpActivity activity;
    private final int loginType;
    private final String platformName;

    ThirdAuthListener(SignUpActivity activity, int loginType, String platformName) {
        this.activity = activity;
        this.loginType = loginType;
        this.platformName = platformName;
    }

    @Override
    public void onStart(SHARE_MEDIA platform) {
    }

    @Override
    public void onComplete(Bundle value, SHARE_MEDIA platform) {
        // Set before the profile request, so it is already in place when handleUserInfo runs.
        activity.loginType = loginType;
        // The authorisation bundle is not read; only the platform goes on to the profile request.
        activity.socialService.getPlatformInfo(activity, platform, new SocializeListeners.UMDataListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onComplete(int status, Map<String, Object> info) {
                // status and info pass through unchecked; handleUserInfo decides what they mean.
                SignUpActivity.handleUserInfo(activity, status, info, platformName);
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
