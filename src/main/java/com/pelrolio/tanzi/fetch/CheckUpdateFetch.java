package com.pelrolio.tanzi.fetch;

import android.content.Context;

public class CheckUpdateFetch extends AuthorizeFetch {
    public CheckUpdateFetch(Context context) {
        super(context);
    }

    @Override
    public String getUrl() {
        return String.format("http://mobile.newsapp.example/wap/api/%s",
                "api/getVersion");
    }
}
