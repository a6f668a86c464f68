/*
 * POSTs a phone number and two further values, under the Pass and Password aliases, to the
 * Smslogincheck endpoint. The constructor sets nothing, so the caller fills all three fields.
 */
package com.pelrolio.tanzi.fetch;

import android.content.Context;

import com.aretha.net.loader.util.FetchParameter;
import com.pelrolio.tanzi.http.Api;

public class SignUpFetch extends PostFetch {
    @FetchParameter(aliasName = "Pass")
    public String pass;

    @FetchParameter(aliasName = "Password")
    public String password;

    @FetchParameter(aliasName = "Phone")
    public String phone;

    public SignUpFetch(Context mApp) {
    }

    @Override
    public String getUrl() {
        return String.format(Api.OLD_HOST + "wap/api/%s",
                "Smslogincheck");
    }
}
