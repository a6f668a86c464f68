/*
 * Stand-in for the old Umeng social SDK (com.umeng.socialize, 4.x API: UMServiceFactory,
 * UMSocialService, SSO handlers), which no registry serves: the members the app calls, with no
 * sign-in service behind them.
 */
package com.umeng.socialize.sso;

import android.app.Activity;

import com.umeng.socialize.bean.SocializeConfig;

public class UMQQSsoHandler extends UMSsoHandler {
    public UMQQSsoHandler(Activity activity, String appId, String appKey) {
        super(5658);
    }

    /** Registers this handler with the SDK's configuration. */
    public void addToSocialSDK() {
        SocializeConfig.getSocializeConfig().setSsoHandler(this);
    }
}
