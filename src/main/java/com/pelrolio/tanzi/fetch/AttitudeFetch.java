package com.pelrolio.tanzi.fetch;

import android.content.Context;

public class AttitudeFetch extends PostFetch {
    public int Attitude;

    public long NewsId;

    public AttitudeFetch(Context mApp, long mNewsId, int mAttitude) {
        Attitude = mAttitude;
        NewsId = mNewsId;
    }

    @Override
    public String getUrl() {
        return String.format("http://mobile.newsapp.example/wap/api/%s",
                "NewsAttitude");
    }
}
