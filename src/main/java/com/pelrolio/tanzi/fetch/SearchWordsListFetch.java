package com.pelrolio.tanzi.fetch;

import com.pelrolio.tanzi.http.Api;

import com.aretha.net.loader.util.Fetch;

public class SearchWordsListFetch extends Fetch {
    @Override
    public String getUrl() {
        return String.format(Api.OLD_HOST + "wap/api/%s",
                "WordList");
    }
}
