package com.pelrolio.tanzi.util;

import android.content.Context;

/**
 * dp 与 px 换算。
 */
public final class DensityUtil {

    private DensityUtil() {
    }

    /**
     * Converts dp to whole pixels, rounded to nearest: 16 dp at density 3 gives 48 px.
     */
    public static int dp2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
