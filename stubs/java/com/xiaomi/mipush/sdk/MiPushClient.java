/*
 * Stand-in for the Xiaomi push SDK (com.xiaomi.mipush.sdk), which no registry serves: the members the
 * app calls, with no push service behind them. It keeps the paused state in memory and logs changes.
 */
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.util.Log;

public class MiPushClient {
    private static boolean sPaused;

    public static void pausePush(Context context, String category) {
        sPaused = true;
        Log.i("MiPushClient", "push paused: " + sPaused);
    }

    public static void resumePush(Context context, String category) {
        sPaused = false;
        Log.i("MiPushClient", "push paused: " + sPaused);
    }
}
