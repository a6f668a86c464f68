package com.pelrolio.tanzi.util;

import android.widget.Toast;

import com.pelrolio.tanzi.app.TanziApp;

/**
 * 吐司提示。Shows a short Toast with the Application context, so it can be called from any screen
 * or model without holding an Activity.
 */
public final class ToastUtil {

    private ToastUtil() {
    }

    public static void show(String msg) {
        Toast.makeText(TanziApp.getInstance(), msg, Toast.LENGTH_SHORT).show();
    }
}
