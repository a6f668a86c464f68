/*
 * Stand-in for the Baidu location SDK's BDLocationListener: onReceiveLocation(BDLocation) receives
 * a fix.
 */
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
