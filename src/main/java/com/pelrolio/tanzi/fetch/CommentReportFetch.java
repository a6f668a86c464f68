/*
 * POSTs a comment id and its text to the Report endpoint, tagged with the comment_id and
 * comment_content aliases.
 */
package com.pelrolio.tanzi.fetch;

import com.aretha.net.loader.util.FetchParameter;
import com.pelrolio.tanzi.http.Api;

public class CommentReportFetch extends PostFetch {
    @FetchParameter(aliasName = "comment_id")
    public long mCommentId;
    @FetchParameter(aliasName = "comment_content")
    public String mContent;

    @Override
    public String getUrl() {
        return String.format(Api.OLD_HOST + "wap/api/%s", "Report");
    }
}
