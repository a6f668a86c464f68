package com.pelrolio.tanzi.fetch;

import com.pelrolio.tanzi.http.Api;

import com.aretha.net.loader.util.FetchParameter;

public class CommentSendFetch extends PostFetch {
    @FetchParameter(aliasName = "CommentText")
    public String mContent;
    @FetchParameter(aliasName = "NewsID")
    public long mNewsId;
    @FetchParameter(aliasName = "Parent")
    public long mParentCommentId = 0;

    @Override
    public String getUrl() {
        return String.format(Api.OLD_HOST + "wap/api/%s",
                "AddComment");
    }
}
