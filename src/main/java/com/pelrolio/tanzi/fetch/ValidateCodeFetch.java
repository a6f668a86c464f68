package com.pelrolio.tanzi.fetch;

import com.pelrolio.tanzi.http.Api;

import android.content.Context;

import com.aretha.net.loader.util.FetchParameter;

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
