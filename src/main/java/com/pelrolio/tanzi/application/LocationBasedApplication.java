package com.pelrolio.tanzi.application;

import android.app.Application;

import com.baidu.location.BDLocation;
import com.baidu.location.b_2;
import com.baidu.location.e_2;

/**
 * Subclasses get coordinates through onLocationUpdate. The listener exists only after this
 * onCreate has run, so any override must call super.onCreate.
 */
public abstract class LocationBasedApplication extends Application {

    public e_2 locationClient;

    public LocationListener locationListener;

    @Override
    public void onCreate() {
        super.onCreate();
        locationClient = new e_2(getApplicationContext());
        locationListener = new LocationListener();
        locationClient.b(locationListener);
        locationClient.b();
    }

    /**
     * Longitude comes first, which reverses the usual latitude, longitude order.
     */
    public abstract void onLocationUpdate(double longitude, double latitude);

    public class LocationListener implements b_2 {

        @Override
        public void a(BDLocation bdLocation) {
            double longitude = bdLocation.c();
            double latitude = bdLocation.b();
            LocationBasedApplication.this.onLocationUpdate(longitude, latitude);
        }
    }
}
