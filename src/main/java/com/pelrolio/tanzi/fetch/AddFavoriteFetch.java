package com.pelrolio.tanzi.fetch;

import android.content.Context;

public class AddFavoriteFetch extends PostFetch {
    public long NewsId;

    public AddFavoriteFetch(Context mApp, long mNewsId) {
        NewsId = mNewsId;
    }

    @Override
    public String getUrl() {
        return String.format("http://mobile.newsapp.example/wap/api/%s",
                "UserCollection");
    }
}
