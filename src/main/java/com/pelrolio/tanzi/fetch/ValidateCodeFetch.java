/*
 * POSTs a phone number to the Smslogin endpoint. The constructor stores nothing, so the caller
 * sets the phone field.
 */
package com.pelrolio.tanzi.fetch;

import android.content.Context;

import com.aretha.net.loader.util.FetchParameter;
import com.pelrolio.tanzi.http.Api;

public class ValidateCodeFetch extends PostFetch {
    @FetchParameter(aliasName = "Phone")
    public String phone;

    public ValidateCodeFetch(Context mApp) {
    }

    @Override
    public String getUrl() {
        return String.format(Api.OLD_HOST + "wap/api/%s",
                "Smslogin");
    }
}
