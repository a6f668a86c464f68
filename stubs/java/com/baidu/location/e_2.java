/*
 * Stand-in for the Baidu location SDK's LocationClient (obfuscated e_2), which no registry serves
 * under these names: b(listener) registers the listener, b() starts it. Like the client's default
 * one-shot option, start reports one fix: the last known location of Android's LocationManager
 * (the first enabled provider that has one), delivered at once; nothing without one or without
 * the location permission.
 */
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

public class e_2 {

    private final Context context;
    private b_2 listener;

    public e_2(Context context) {
        this.context = context;
    }

    public void b(b_2 listener) {
        this.listener = listener;
    }

    public void b() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        try {
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null) {
                    listener.a(new BDLocation(location.getLongitude(), location.getLatitude()));
                    return;
                }
            }
        } catch (SecurityException e) {
            // no location permission: no fix, as on a device
        }
    }
}
