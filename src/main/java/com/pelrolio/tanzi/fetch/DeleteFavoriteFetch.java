package com.pelrolio.tanzi.fetch;

import android.content.Context;

public class DeleteFavoriteFetch extends DeleteFetch {
    public String NewsId;

    public DeleteFavoriteFetch(Context mApp, String mNewsId) {
        NewsId = mNewsId;
    }

    @Override
    public String getUrl() {
        return String.format("http://mobile.newsapp.example/wap/api/%s",
                "UserCollection");
    }
}
