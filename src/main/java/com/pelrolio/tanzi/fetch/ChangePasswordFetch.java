package com.pelrolio.tanzi.fetch;

import android.content.Context;

import com.aretha.net.loader.util.FetchParameter;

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
        return String.format("http://mobile.newsapp.example/wap/api/%s",
                "Changepass");
    }
}
