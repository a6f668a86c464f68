package com.pelrolio.tanzi.fetch;

import android.content.Context;

public class UserInfoFetch extends AuthorizeFetch {
    public UserInfoFetch(Context context) {
        super(context);
    }

    @Override
    public String getUrl() {
        return String.format("http://mobile.newsapp.example/wap/api/%s",
                "getinfo");
    }
}
