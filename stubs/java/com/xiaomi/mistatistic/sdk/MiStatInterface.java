/*
 * Stand-in for the Xiaomi statistics SDK (com.xiaomi.mistatistic.sdk), which no registry serves: the
 * members the app calls, with no statistics service behind them. Events are written to the log only.
 */
package com.xiaomi.mistatistic.sdk;

import android.util.Log;

public class MiStatInterface {

    public static void recordCountEvent(String category, String key) {
        Log.i("MiStatInterface", "count event " + category + ": " + key);
    }
}
