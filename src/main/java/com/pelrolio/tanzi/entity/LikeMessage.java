package com.pelrolio.tanzi.entity;

import com.pelrolio.tanzi.bean.Praise;

/**
 * A like of the older message centre: the current like bean read under the names the older holder
 * uses; the time is in server seconds.
 */
public class LikeMessage extends Praise {

    public String getContent() {
        return getCommentCcontent();
    }

    public String getAvatarUrl() {
        return getAvatar();
    }

    public long getCreateTime() {
        return getPraiseTime();
    }
}
