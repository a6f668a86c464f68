/*
 * POSTs a phone number and password to the Loginbypass endpoint. The constructor sets nothing, so
 * the caller fills both fields.
 */
package com.pelrolio.tanzi.fetch;

import android.content.Context;

import com.aretha.net.loader.util.FetchParameter;
import com.pelrolio.tanzi.http.Api;

public class LoginFetch extends PostFetch {
    @FetchParameter(aliasName = "Password")
    public String password;

    @FetchParameter(aliasName = "Phone")
    public String phone;

    public LoginFetch(Context mApp) {
    }

    @Override
    public String getUrl() {
        return String.format(Api.OLD_HOST + "wap/api/%s",
                "Loginbypass");
    }
}
