package com.pelrolio.tanzi.fetch;

import android.content.Context;

import com.aretha.net.loader.util.FetchParameter;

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
        return String.format("http://mobile.newsapp.example/wap/api/%s",
                "Smslogincheck");
    }
}
