package com.pelrolio.tanzi.util;

import android.os.SystemClock;

/**
 * 防止快速重复点击。
 */
public final class ClickUtil {

    /**
     * Clicks closer together than this (ms) count as one.
     */
    private static final long MIN_CLICK_INTERVAL = 500;

    /**
     * Time of the last accepted click. The start value lies a full interval back, so the very first
     * click is never taken for a repeat.
     */
    private static long sLastClickTime = -MIN_CLICK_INTERVAL;

    private ClickUtil() {
    }

    /**
     * Returns true when this click comes less than 500 ms after the last accepted one, and the
     * caller should ignore it. Only accepted clicks restart the interval, so steady tapping lets
     * one click through every 500 ms. A clock that did not advance or went back is not a repeat.
     */
    public static boolean isFastDoubleClick() {
        long now = SystemClock.elapsedRealtime();
        long interval = now - sLastClickTime;
        if (interval > 0 && interval < MIN_CLICK_INTERVAL) {
            return true;
        }
        sLastClickTime = now;
        return false;
    }
}
