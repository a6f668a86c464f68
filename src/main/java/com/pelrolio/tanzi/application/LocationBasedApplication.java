/*
 * Starts a Baidu location client when the application is created and forwards each fix it
 * delivers, as longitude then latitude, to the abstract onLocationUpdate hook that a subclass
 * implements.
 */
package com.pelrolio.tanzi.application;

import android.app.Application;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;

public abstract class LocationBasedApplication extends Application {

    /**
     * Public and assigned only in onCreate, so it is null until the application has been created.
     */
    public LocationClient locationClient;

    public LocationListener locationListener;

    @Override
    public void onCreate() {
        super.onCreate();
        locationClient = new LocationClient(getApplicationContext());
        locationListener = new LocationListener();
        // The listener is registered before start so the first fix delivered after starting
        // already reaches it.
        locationClient.registerLocationListener(locationListener);
        locationClient.start();
    }

    public abstract void onLocationUpdate(double longitude, double latitude);

    /**
     * An inner class rather than a static one, so it can call onLocationUpdate on the enclosing
     * application.
     */
    public class LocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            double longitude = bdLocation.getLongitude();
            double latitude = bdLocation.getLatitude();
            LocationBasedApplication.this.onLocationUpdate(longitude, latitude);
        }
    }
}
