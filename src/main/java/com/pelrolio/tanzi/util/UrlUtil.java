package com.pelrolio.tanzi.util;

import android.net.Uri;
import android.text.TextUtils;

/**
 * 文章链接解析。
 */
public final class UrlUtil {

    private UrlUtil() {
    }

    /**
     * News id of an article link: the number that forms the last path segment, with any file
     * extension dropped, e.g. ".../api2/news/12345" or ".../api2/news/12345.html" give "12345".
     * Any other link (no path, or a last segment that is not a number) gives "-1".
     */
    public static String getNewsIdByUrl(String url) {
        String segment = Uri.parse(url).getLastPathSegment();
        if (segment == null) {
            return "-1";
        }
        int dot = segment.indexOf('.');
        String id = dot >= 0 ? segment.substring(0, dot) : segment;
        return !id.isEmpty() && TextUtils.isDigitsOnly(id) ? id : "-1";
    }
}
