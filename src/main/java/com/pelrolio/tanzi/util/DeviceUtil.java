package com.pelrolio.tanzi.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import java.util.UUID;

/**
 * 设备相关：设备标识和剪贴板。
 */
public final class DeviceUtil {

    private DeviceUtil() {
    }

    /**
     * Device id sent with device registration and crash reports: the system ANDROID_ID, which
     * needs no permission and stays the same for this app on this device. A system without one
     * gets a random id, kept in the app's preferences.
     */
    public static String getUDID(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (id == null) {
            SharedPreferences prefs = context.getSharedPreferences("Device", Context.MODE_PRIVATE);
            id = prefs.getString("udid", null);
            if (id == null) {
                id = UUID.randomUUID().toString().replace("-", "");
                prefs.edit().putString("udid", id).apply();
            }
        }
        return id;
    }

    /**
     * Signature of the old API's device registration: MD5 hex of the text, as AppModel signs the
     * current one.
     */
    public static String sign(String text) {
        return MD5Util.getMD5String(text);
    }

    /**
     * Puts content on the clipboard as plain text.
     */
    public static void copyContent(Context context, String content) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("content", content));
    }
}
