/*
 * Base for requests that identify the device and app. It carries fixed device-type and app-type
 * values, a session token, and a device id that the constructor looks up from the context.
 */
package com.pelrolio.tanzi.fetch;

import android.content.Context;

import com.aretha.net.loader.util.Fetch;
import com.aretha.net.loader.util.FetchParameter;
import com.pelrolio.tanzi.util.DeviceUtil;

public abstract class AuthorizeFetch extends Fetch {
    @FetchParameter(aliasName = "dt")
    public String deviceType = "android";
    @FetchParameter(aliasName = "dv")
    public String appType = "dzm";
    /**
     * Nothing here assigns the session, so it stays null until a caller sets it.
     * UpdateUserInfoFetch copies it into its URL.
     */
    @FetchParameter(aliasName = "ctoken")
    public String session;
    /**
     * Unlike the three fields above, this one has no alias annotation.
     */
    public String udid;

    public AuthorizeFetch(Context context) {
        udid = DeviceUtil.getUDID(context);
    }
}
