package com.pelrolio.tanzi.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

/**
 * 分隔字符串与列表互转，用于配置中以逗号保存的列表。
 */
public final class CommonUtils {

    private CommonUtils() {
    }

    /**
     * Splits str at each occurrence of separator, taken literally. The list is modifiable.
     * Trailing empty entries are dropped: "a,b," gives [a, b], and "" gives [""].
     */
    public static List<String> split(String str, String separator) {
        return new ArrayList<>(Arrays.asList(str.split(Pattern.quote(separator))));
    }

    /**
     * Splits like split and parses each entry as an Integer: "1,5,7" gives [1, 5, 7]. A
     * non-numeric entry throws NumberFormatException.
     */
    public static List<Integer> splitToIntegerList(String str, String separator) {
        List<Integer> list = new ArrayList<>();
        for (String item : split(str, separator)) {
            list.add(Integer.valueOf(item.trim()));
        }
        return list;
    }

    /**
     * Joins the entries' string forms with separator and no trailing separator: [1, 5] gives
     * "1,5", an empty list gives "". This is the format split reads back.
     */
    public static String listToSplitString(List<?> list, String separator) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            if (i > 0) {
                builder.append(separator);
            }
            builder.append(list.get(i));
        }
        return builder.toString();
    }
}
