/*
 * The maker's library (com.pelrolio.library, never published), written from its callers: URL checks.
 */
package com.pelrolio.library.util;

import android.text.TextUtils;
import android.webkit.URLUtil;

public final class UrlUtils {

    private UrlUtils() {
    }

    /** True for an http or https URL with a host. */
    public static boolean isValidUrl(String url) {
        return !TextUtils.isEmpty(url) && (URLUtil.isHttpUrl(url) || URLUtil.isHttpsUrl(url))
                && !TextUtils.isEmpty(android.net.Uri.parse(url).getHost());
    }
}
