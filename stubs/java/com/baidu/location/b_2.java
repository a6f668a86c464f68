/*
 * Stand-in for the Baidu location SDK's location listener (BDLocationListener, obfuscated b_2):
 * a(BDLocation) receives a fix.
 */
package com.baidu.location;

public interface b_2 {
    void a(BDLocation location);
}
