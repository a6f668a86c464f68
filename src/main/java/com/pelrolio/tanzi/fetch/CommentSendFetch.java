/*
 * POSTs new comment text for a news item to the AddComment endpoint.
 */
package com.pelrolio.tanzi.fetch;

import com.aretha.net.loader.util.FetchParameter;
import com.pelrolio.tanzi.http.Api;

public class CommentSendFetch extends PostFetch {
    @FetchParameter(aliasName = "CommentText")
    public String mContent;
    @FetchParameter(aliasName = "NewsID")
    public long mNewsId;
    /**
     * The parent defaults to 0, and 0 is what is sent unless a caller sets another comment's id
     * here.
     */
    @FetchParameter(aliasName = "Parent")
    public long mParentCommentId = 0;

    @Override
    public String getUrl() {
        return String.format(Api.OLD_HOST + "wap/api/%s",
                "AddComment");
    }
}
