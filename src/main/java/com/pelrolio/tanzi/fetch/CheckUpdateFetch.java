package com.pelrolio.tanzi.fetch;

import com.pelrolio.tanzi.http.Api;

import android.content.Context;

public class CheckUpdateFetch extends AuthorizeFetch {
    public CheckUpdateFetch(Context context) {
        super(context);
    }

    @Override
    public String getUrl() {
        return String.format(Api.OLD_HOST + "wap/api/%s",
                "api/getVersion");
    }
}
