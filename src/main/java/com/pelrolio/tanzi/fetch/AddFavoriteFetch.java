/*
 * POSTs a news id to the UserCollection endpoint. The inherited Action value "post" sets it apart
 * from DeleteFavoriteFetch, which uses the same URL.
 */
package com.pelrolio.tanzi.fetch;

import android.content.Context;

import com.pelrolio.tanzi.http.Api;

public class AddFavoriteFetch extends PostFetch {
    public long NewsId;

    public AddFavoriteFetch(Context mApp, long mNewsId) {
        NewsId = mNewsId;
    }

    @Override
    public String getUrl() {
        return String.format(Api.OLD_HOST + "wap/api/%s",
                "UserCollection");
    }
}
