/*
 * Stand-in for the Umeng share and sign-in SDK (com.umeng.socialize), which no registry serves: the
 * members the app calls, with no share or sign-in service behind them. Signing in answers at once
 * with a profile made from the platform's name; nothing is sent anywhere.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {
    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        listener.onStart(platform);
        final Map<String, String> profile = new HashMap<>();
        profile.put("uid", "standin-" + platform.name().toLowerCase());
        profile.put("name", platform.name() + " user");
        profile.put("iconurl", null);
        new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(platform, 2, profile));
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
