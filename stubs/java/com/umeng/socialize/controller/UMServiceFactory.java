/*
 * Stand-in for the old Umeng social SDK (com.umeng.socialize, 4.x API: UMServiceFactory,
 * UMSocialService, SSO handlers), which no registry serves: the members the app calls, with no
 * sign-in service behind them. One service per descriptor.
 */
package com.umeng.socialize.controller;

import java.util.HashMap;
import java.util.Map;

public class UMServiceFactory {
    private static final Map<String, UMSocialService> SERVICES = new HashMap<>();

    public static synchronized UMSocialService getUMSocialService(String descriptor) {
        UMSocialService service = SERVICES.get(descriptor);
        if (service == null) {
            service = new UMSocialService();
            SERVICES.put(descriptor, service);
        }
        return service;
    }
}
