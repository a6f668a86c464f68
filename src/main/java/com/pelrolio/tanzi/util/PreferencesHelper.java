package com.pelrolio.tanzi.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 读写封装。
 */
public class PreferencesHelper {

    private final SharedPreferences mPreferences;

    private PreferencesHelper(SharedPreferences preferences) {
        mPreferences = preferences;
    }

    /**
     * Helper for the preferences file name, or for the app's default preferences file
     * ("&lt;package&gt;_preferences") when name is null. The system caches each file, so the
     * returned helpers are cheap and all see the same values.
     */
    public static PreferencesHelper getInstance(String name, Context context) {
        String fileName = name != null ? name : context.getPackageName() + "_preferences";
        return new PreferencesHelper(context.getSharedPreferences(fileName, Context.MODE_PRIVATE));
    }

    public boolean getBoolean(String key, boolean defValue) {
        return mPreferences.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        mPreferences.edit().putBoolean(key, value).apply();
    }
}
