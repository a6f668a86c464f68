/*
 * POSTs a phone number with the old and new passwords to the Changepass endpoint. The constructor
 * stores nothing, so the three fields start null until the caller fills them in.
 */
package com.pelrolio.tanzi.fetch;

import android.content.Context;

import com.aretha.net.loader.util.FetchParameter;
import com.pelrolio.tanzi.http.Api;

public class ChangePasswordFetch extends PostFetch {
    @FetchParameter(aliasName = "Oldpass")
    public String oldpass;

    @FetchParameter(aliasName = "Password")
    public String password;

    @FetchParameter(aliasName = "Phone")
    public String phone;

    public ChangePasswordFetch(Context mApp) {
    }

    @Override
    public String getUrl() {
        return String.format(Api.OLD_HOST + "wap/api/%s",
                "Changepass");
    }
}
