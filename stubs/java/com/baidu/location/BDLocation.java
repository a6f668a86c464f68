/*
 * Stand-in for the Baidu location SDK's BDLocation (com.baidu.location, under the obfuscated member
 * names LocationBasedApplication calls): one fix, c() its longitude and b() its latitude.
 */
package com.baidu.location;

public class BDLocation {

    private final double longitude;
    private final double latitude;

    public BDLocation(double longitude, double latitude) {
        this.longitude = longitude;
        this.latitude = latitude;
    }

    /** Latitude. */
    public double b() {
        return latitude;
    }

    /** Longitude. */
    public double c() {
        return longitude;
    }
}
