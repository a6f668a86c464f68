/*
 * Builds the PostDetail URL for the news id given at construction, so id 15 gives "PostDetail/15".
 */
package com.pelrolio.tanzi.fetch;

import android.content.Context;

import com.aretha.net.loader.util.Fetch;
import com.pelrolio.tanzi.http.Api;

public class NewsDetailFetch extends Fetch {
    private long mNewsId;

    public NewsDetailFetch(Context app,long mNewsId) {
        this.mNewsId = mNewsId;
    }

    @Override
    public String getUrl() {
        return String.format(Api.OLD_HOST + "wap/api/%s",
                String.format("PostDetail/%s", mNewsId));
    }
}
