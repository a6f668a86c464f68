/*
 * Builds the Zan endpoint URL for one comment id held in a private field.
 */
package com.pelrolio.tanzi.fetch;

import com.aretha.net.loader.util.Fetch;
import com.pelrolio.tanzi.http.Api;

public class CommentFavoriteFetch extends Fetch {
    private long mCommentId;

    public long getCommentId() {
        return mCommentId;
    }

    @Override
    public String getUrl() {
        // The inner format leaves a "%s" in place for the outer format to fill, so id 42 gives
        // "...wap/api/Zan/42".
        return String.format(String.format(
                Api.OLD_HOST + "wap/api/%s", "Zan/%s"),
                getCommentId());
    }

    public void setCommentId(long mCommentId) {
        this.mCommentId = mCommentId;
    }
}
