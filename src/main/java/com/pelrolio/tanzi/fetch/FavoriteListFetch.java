package com.pelrolio.tanzi.fetch;

public class FavoriteListFetch extends  PagingFetch {
    @Override
    public String getUrl() {
        return String.format("http://mobile.newsapp.example/wap/api/%s",
                String.format("GetUserCollection/%s/%s", getCurrentPageNum(), 10));
    }
}
