/*
 * Stand-in for the Baidu location SDK's BDLocation (com.baidu.location): one fix, getLongitude()
 * and getLatitude().
 */
package com.baidu.location;

public class BDLocation {

    private final double longitude;
    private final double latitude;

    public BDLocation(double longitude, double latitude) {
        this.longitude = longitude;
        this.latitude = latitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
