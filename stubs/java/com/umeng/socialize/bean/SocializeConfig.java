/*
 * Stand-in for the old Umeng social SDK (com.umeng.socialize, 4.x API: UMServiceFactory,
 * UMSocialService, SSO handlers), which no registry serves: the members the app calls, with no
 * sign-in service behind them. The SSO handlers by request code, shared by every service.
 */
package com.umeng.socialize.bean;

import android.util.SparseArray;

import com.umeng.socialize.sso.UMSsoHandler;

public class SocializeConfig {
    private static final SocializeConfig INSTANCE = new SocializeConfig();
    private final SparseArray<UMSsoHandler> handlers = new SparseArray<>();

    public static SocializeConfig getSocializeConfig() {
        return INSTANCE;
    }

    public void setSsoHandler(UMSsoHandler handler) {
        handlers.put(handler.getRequestCode(), handler);
    }

    public UMSsoHandler getSsoHandler(int requestCode) {
        return handlers.get(requestCode);
    }
}
