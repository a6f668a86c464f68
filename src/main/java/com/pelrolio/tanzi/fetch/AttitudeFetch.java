package com.pelrolio.tanzi.fetch;

import android.content.Context;

import com.pelrolio.tanzi.http.Api;

/**
 * POSTs a news id and an integer attitude value to the NewsAttitude endpoint. Both values are set
 * once in the constructor.
 */
public class AttitudeFetch extends PostFetch {
    public int Attitude;

    public long NewsId;

    /**
     * The context argument is not stored; only the two values are kept.
     */
    public AttitudeFetch(Context mApp, long mNewsId, int mAttitude) {
        Attitude = mAttitude;
        NewsId = mNewsId;
    }

    @Override
    public String getUrl() {
        return String.format(Api.OLD_HOST + "wap/api/%s",
                "NewsAttitude");
    }
}
