package com.pelrolio.tanzi.util;

import java.util.regex.Pattern;

/**
 * 表单输入校验：手机号、密码、昵称。
 */
public final class Preconditions {

    /**
     * Chinese characters, letters, digits and underscore.
     */
    private static final Pattern NAME = Pattern.compile("^[\\u4e00-\\u9fa5A-Za-z0-9_]+$");

    /**
     * Letters and digits only.
     */
    private static final Pattern PASSWORD = Pattern.compile("^[A-Za-z0-9]+$");

    private Preconditions() {
    }

    /**
     * True when the length of text lies in [min, max], both ends included. A character outside
     * ASCII (e.g. a Chinese character) counts as 2, so a nickname allowed 4 to 16 holds 2 to 8
     * Chinese characters; an 11-digit phone number has length 11.
     */
    public static boolean checkLength(String text, int min, int max) {
        int length = 0;
        for (int i = 0; i < text.length(); i++) {
            length += text.charAt(i) > 127 ? 2 : 1;
        }
        return length >= min && length <= max;
    }

    /**
     * True when the nickname holds only Chinese characters, letters, digits and underscores.
     */
    public static boolean checkName(String name) {
        return NAME.matcher(name).matches();
    }

    /**
     * True when the password holds only letters and digits.
     */
    public static boolean checkPassword(String password) {
        return PASSWORD.matcher(password).matches();
    }
}
