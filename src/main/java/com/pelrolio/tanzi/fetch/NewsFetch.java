package com.pelrolio.tanzi.fetch;

public class NewsFetch extends PagingFetch {
    private int mQueryType = 0;

    public NewsFetch() {
        super();
    }

    public NewsFetch(int mQueryType) {
        super();
        this.mQueryType = mQueryType;
    }

    public int getQueryType() {
        return mQueryType;
    }

    @Override
    public String getUrl() {
        return String.format("http://mobile.newsapp.example/wap/api/%s",
                String.format("NewsList/%s/%s/%s", mQueryType,
                        getCurrentPageNum(), 10));
    }

    public void setQueryType(int mQueryType) {
        this.mQueryType = mQueryType;
    }
}
