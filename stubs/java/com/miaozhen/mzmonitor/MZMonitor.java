/*
 * Stand-in for the Miaozhen ad-monitoring SDK, which no registry serves: the app's calls run and are
 * logged; no tracking request is sent.
 */
package com.miaozhen.mzmonitor;

import android.content.Context;
import android.util.Log;

public class MZMonitor {
    public static void adTrack(Context context, String url) {
        Log.i("MZMonitor", "adTrack " + url);
    }

    public static void retryCachedRequests(Context context) {
    }
}
