package com.pelrolio.tanzi.util;

/**
 * JSON 格式化，用于日志输出。
 */
public final class JsonUtil {

    private static final String INDENT = "    ";

    private JsonUtil() {
    }

    /**
     * Pretty-prints JSON text: one member or element per line, four spaces per level, ": " after
     * keys. Text inside strings is copied unchanged, escapes included. Text that does not start
     * with '{' or '[' (and null) is returned as it is. The input is not validated.
     */
    public static String formatJson(String json) {
        if (json == null) {
            return null;
        }
        String text = json.trim();
        if (!text.startsWith("{") && !text.startsWith("[")) {
            return json;
        }
        StringBuilder builder = new StringBuilder();
        int level = 0;
        boolean inString = false;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (inString) {
                builder.append(c);
                if (c == '\\' && i + 1 < text.length()) {
                    builder.append(text.charAt(++i));
                } else if (c == '"') {
                    inString = false;
                }
                continue;
            }
            switch (c) {
                case '"':
                    inString = true;
                    builder.append(c);
                    break;
                case '{':
                case '[':
                    builder.append(c);
                    // An empty object or array stays on one line: {} or [].
                    if (i + 1 < text.length() && (text.charAt(i + 1) == '}' || text.charAt(i + 1) == ']')) {
                        builder.append(text.charAt(++i));
                    } else {
                        level++;
                        newLine(builder, level);
                    }
                    break;
                case '}':
                case ']':
                    level--;
                    newLine(builder, level);
                    builder.append(c);
                    break;
                case ',':
                    builder.append(c);
                    newLine(builder, level);
                    break;
                case ':':
                    builder.append(": ");
                    break;
                case ' ':
                case '\t':
                case '\n':
                case '\r':
                    // Whitespace between tokens is replaced by the layout above.
                    break;
                default:
                    builder.append(c);
                    break;
            }
        }
        return builder.toString();
    }

    private static void newLine(StringBuilder builder, int level) {
        builder.append('\n');
        for (int i = 0; i < level; i++) {
            builder.append(INDENT);
        }
    }
}
