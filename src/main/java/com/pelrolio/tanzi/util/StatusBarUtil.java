package com.pelrolio.tanzi.util;

import android.app.Activity;
import android.os.Build;
import android.view.View;

/**
 * 状态栏样式。
 */
public final class StatusBarUtil {

    private StatusBarUtil() {
    }

    /**
     * Light mode: dark status bar icons and text, for a light status bar background. Android
     * offers this from 6.0 (API 23); older systems keep their light icons.
     */
    public static void setLightMode(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = activity.getWindow().getDecorView();
            decorView.setSystemUiVisibility(
                    decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}
