/*
 * Stand-in for the old Umeng social SDK (com.umeng.socialize, 4.x API: UMServiceFactory,
 * UMSocialService, SSO handlers), which no registry serves: the members the app calls, with no
 * sign-in service behind them. Authorising answers at once with
 * a uid made from the platform's name, and the platform info is a profile made from that name (no
 * avatar); nothing is sent anywhere.
 */
package com.umeng.socialize.controller;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.controller.listener.SocializeListeners;

import java.util.HashMap;
import java.util.Map;

public class UMSocialService {

    public SocializeConfig getConfig() {
        return SocializeConfig.getSocializeConfig();
    }

    public void doOauthVerify(Context context, final SHARE_MEDIA platform, final SocializeListeners.UMAuthListener listener) {
        listener.onStart(platform);
        final Bundle value = new Bundle();
        value.putString("uid", "standin-" + platform.name().toLowerCase());
        new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(value, platform));
    }

    public void getPlatformInfo(Context context, SHARE_MEDIA platform, final SocializeListeners.UMDataListener listener) {
        listener.onStart();
        final Map<String, Object> info = new HashMap<>();
        info.put("uid", "standin-" + platform.name().toLowerCase());
        info.put("screen_name", platform.name() + " user");
        new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(200, info));
    }
}
