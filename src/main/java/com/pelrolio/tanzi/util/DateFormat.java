package com.pelrolio.tanzi.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 评论、点赞时间的显示格式。
 */
public final class DateFormat {

    private static final long MINUTE = 60;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    private DateFormat() {
    }

    /**
     * Formats a server time, given in Unix seconds (the 10-digit form the server uses), relative
     * to now: under a minute (or in the future) "刚刚", under an hour "5分钟前", under a day
     * "3小时前", older ones as the date and time "2017-03-08 14:05".
     */
    public static String format(long seconds) {
        long diff = System.currentTimeMillis() / 1000 - seconds;
        if (diff < MINUTE) {
            return "刚刚";
        }
        if (diff < HOUR) {
            return diff / MINUTE + "分钟前";
        }
        if (diff < DAY) {
            return diff / HOUR + "小时前";
        }
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(seconds * 1000));
    }
}
