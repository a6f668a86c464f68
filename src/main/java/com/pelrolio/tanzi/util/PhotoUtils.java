package com.pelrolio.tanzi.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.List;

/**
 * Photos and small lists kept on the device.
 */
public final class PhotoUtils {

    private PhotoUtils() {
    }

    /**
     * Keeps a list in the preferences file of the given name as "size" and "p_&lt;index&gt;" (as
     * SearchActivity reads its hot words back); the old contents go.
     */
    public static void saveStringList(Context context, String name, List<String> list) {
        SharedPreferences.Editor editor = context.getSharedPreferences(name, Context.MODE_PRIVATE).edit();
        editor.clear();
        editor.putInt("size", list.size());
        for (int i = 0; i < list.size(); i++) {
            editor.putString("p_" + i, list.get(i));
        }
        editor.apply();
    }
}
