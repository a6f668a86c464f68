/*
 * Builds a K search URL from free text supplied at construction.
 */
package com.pelrolio.tanzi.fetch;

import android.net.Uri;

import com.aretha.net.loader.util.Fetch;
import com.pelrolio.tanzi.http.Api;

public class SearchFetch extends Fetch {
    private String mSearchContent;

    public SearchFetch(String mSearchContent) {
        this.mSearchContent = mSearchContent;
    }

    @Override
    public String getUrl() {
        // Uri.encode escapes spaces and slashes so the text stays a single path segment, so "a b"
        // becomes "K/a%20b".
        return String.format(Api.OLD_HOST + "wap/api/%s",
                String.format("K/%s", Uri.encode(mSearchContent)));
    }
}
