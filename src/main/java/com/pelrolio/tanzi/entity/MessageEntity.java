package com.pelrolio.tanzi.entity;

import com.pelrolio.tanzi.bean.Notice;

/**
 * A message of the older message centre: the current notice bean read under the names the older
 * holder uses. The news image arrives URL-encoded.
 */
public class MessageEntity extends Notice {

    public long getId() {
        return getNoticeId();
    }

    public String getTitle() {
        return getNoticeTitle();
    }

    public String getUri() {
        return getNewsUrl();
    }

    public String getNewsImage() {
        return getImageUrl();
    }
}
