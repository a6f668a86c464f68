package com.pelrolio.tanzi.util;

import android.text.TextUtils;

import java.lang.reflect.Method;

/**
 * 系统 ROM 判断。
 */
public final class OsUtil {

    private OsUtil() {
    }

    /**
     * True on Xiaomi's MIUI, which sets the system property "ro.miui.ui.version.name". Such
     * devices use Mi push instead of JPush.
     */
    public static boolean isMiUi() {
        return !TextUtils.isEmpty(getSystemProperty("ro.miui.ui.version.name"));
    }

    /**
     * android.os.SystemProperties is hidden from apps, so it is called by reflection. Any failure
     * reads as an unset property (null).
     */
    private static String getSystemProperty(String key) {
        try {
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method get = clazz.getMethod("get", String.class);
            return (String) get.invoke(null, key);
        } catch (Exception e) {
            return null;
        }
    }
}
