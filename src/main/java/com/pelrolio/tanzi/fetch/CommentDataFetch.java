/*
 * Builds the URL for one page of comments on a news item. It uses the page number from
 * PagingFetch, a fixed page size of 10, and a timestamp that defaults to 0.
 */
package com.pelrolio.tanzi.fetch;

import com.pelrolio.tanzi.http.Api;

public class CommentDataFetch extends PagingFetch {
    private long newsId;
    private long timestamp = 0;

    public long getNewsId() {
        return newsId;
    }

    public long getTimestamp() {
        return timestamp;
    }

    @Override
    public String getUrl() {
        // For newsId 7, page 2 and timestamp 0, the path ends in "Comments/7/2/10/0". An id that
        // was never set is sent as 0.
        return String.format(Api.OLD_HOST + "wap/api/%s",
                String.format("Comments/%s/%s/%s/%s", newsId,
                        getCurrentPageNum(), 10, getTimestamp()));
    }

    public void setNewsId(long newsId) {
        this.newsId = newsId;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
