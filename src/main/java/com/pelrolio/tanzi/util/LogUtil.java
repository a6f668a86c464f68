package com.pelrolio.tanzi.util;

import android.util.Log;

/**
 * 日志工具。Wraps android.util.Log. Calls without a tag log under the app tag "Tanzi"; d(tag, msg)
 * uses the caller's tag (e.g. "Http" for the network log).
 */
public final class LogUtil {

    private static final String TAG = "Tanzi";

    /**
     * Logcat cuts a single entry at about 4000 bytes, so longer messages (a whole HTTP exchange, a
     * formatted crash list) are written in pieces of this many characters.
     */
    private static final int MAX_CHUNK = 2000;

    private LogUtil() {
    }

    public static void d(String msg) {
        print(Log.DEBUG, TAG, msg);
    }

    public static void d(String tag, String msg) {
        print(Log.DEBUG, tag, msg);
    }

    public static void i(String msg) {
        print(Log.INFO, TAG, msg);
    }

    public static void w(String msg, Throwable tr) {
        Log.w(TAG, msg, tr);
    }

    public static void e(String msg, Throwable tr) {
        Log.e(TAG, msg, tr);
    }

    private static void print(int priority, String tag, String msg) {
        int start = 0;
        do {
            Log.println(priority, tag, msg.substring(start, Math.min(msg.length(), start + MAX_CHUNK)));
            start += MAX_CHUNK;
        } while (start < msg.length());
    }
}
