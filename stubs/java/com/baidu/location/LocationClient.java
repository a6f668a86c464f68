/*
 * Stand-in for the Baidu location SDK's LocationClient, which no registry here serves:
 * registerLocationListener(listener) registers the listener, start() starts it. Like the client's
 * default one-shot option, start reports one fix: the last known location of Android's
 * LocationManager (the first enabled provider that has one), delivered at once; nothing without
 * one or without the location permission.
 */
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

public class LocationClient {

    private final Context context;
    private BDLocationListener listener;

    public LocationClient(Context context) {
        this.context = context;
    }

    public void registerLocationListener(BDLocationListener listener) {
        this.listener = listener;
    }

    public void start() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        try {
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null) {
                    listener.onReceiveLocation(new BDLocation(location.getLongitude(), location.getLatitude()));
                    return;
                }
            }
        } catch (SecurityException e) {
            // no location permission: no fix, as on a device
        }
    }
}
