/*
 * Targets the same UserCollection URL as AddFavoriteFetch but inherits Action "delete". Here the
 * news id is held as a String rather than a long.
 */
package com.pelrolio.tanzi.fetch;

import android.content.Context;

import com.pelrolio.tanzi.http.Api;

public class DeleteFavoriteFetch extends DeleteFetch {
    public String NewsId;

    public DeleteFavoriteFetch(Context mApp, String mNewsId) {
        NewsId = mNewsId;
    }

    @Override
    public String getUrl() {
        return String.format(Api.OLD_HOST + "wap/api/%s",
                "UserCollection");
    }
}
