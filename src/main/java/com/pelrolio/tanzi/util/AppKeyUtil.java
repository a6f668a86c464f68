package com.pelrolio.tanzi.util;

/**
 * 接口签名密钥。The sign is the shared secret that NewsModel mixes into the MD5 check value of the
 * keyword search request (keyword + sign + page).
 */
public final class AppKeyUtil {

    /**
     * PLACEHOLDER, not a real key: the real signing key is not part of this source. Put the key
     * agreed with the server here; the server must check the search request against the same value.
     */
    private static final String SIGN_PLACEHOLDER = "YOUR_SEARCH_SIGN_KEY";

    private AppKeyUtil() {
    }

    public static String getSign() {
        return SIGN_PLACEHOLDER;
    }
}
