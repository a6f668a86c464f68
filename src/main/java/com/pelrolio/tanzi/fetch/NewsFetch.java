/*
 * Builds the URL for one page of a news list from a query type (0 by default), the page number
 * from PagingFetch and a fixed size of 10. For example, type 1 and page 0 give "NewsList/1/0/10".
 */
package com.pelrolio.tanzi.fetch;

import com.pelrolio.tanzi.http.Api;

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
        return String.format(Api.OLD_HOST + "wap/api/%s",
                String.format("NewsList/%s/%s/%s", mQueryType,
                        getCurrentPageNum(), 10));
    }

    public void setQueryType(int mQueryType) {
        this.mQueryType = mQueryType;
    }
}
