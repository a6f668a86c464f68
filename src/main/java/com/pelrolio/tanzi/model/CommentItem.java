package com.pelrolio.tanzi.model;

import com.pelrolio.tanzi.bean.Comment;

/**
 * A comment of the older comment list: the current comment bean read under the names the older
 * holder uses. Reply id 0 means the comment answers nobody; the time is in server seconds.
 */
public class CommentItem extends Comment {

    public long getId() {
        return Long.parseLong(getCommentId());
    }

    public long getReplyId() {
        return Long.parseLong(getParentId());
    }

    public String getAvatarUrl() {
        return getCommentUserAvater();
    }

    public String getUrl() {
        return getNewsUrl();
    }

    public String getUrlTitle() {
        return getNewsTitle();
    }

    public CharSequence getLikeCount() {
        return getPraiseCount();
    }

    public boolean isLiked() {
        return isPraised();
    }

    public long getTime() {
        return getCreatTime();
    }

    public String getUsername() {
        return getCommentUserName();
    }

    public String getUserLevel() {
        return getUserLever();
    }
}
