package com.pelrolio.tanzi.fetch;

import com.pelrolio.tanzi.http.Api;

import android.content.Context;

public class UserInfoFetch extends AuthorizeFetch {
    public UserInfoFetch(Context context) {
        super(context);
    }

    @Override
    public String getUrl() {
        return String.format(Api.OLD_HOST + "wap/api/%s",
                "getinfo");
    }
}
