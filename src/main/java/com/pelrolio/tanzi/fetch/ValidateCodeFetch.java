package com.pelrolio.tanzi.fetch;

import android.content.Context;

import com.aretha.net.loader.util.FetchParameter;

public class ValidateCodeFetch extends PostFetch {
    @FetchParameter(aliasName = "Phone")
    public String phone;

    public ValidateCodeFetch(Context mApp) {
    }

    @Override
    public String getUrl() {
        return String.format("http://mobile.newsapp.example/wap/api/%s",
                "Smslogin");
    }
}
