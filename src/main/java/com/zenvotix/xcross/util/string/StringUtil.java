package com.zenvotix.xcross.util.string;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 字符串工具
 */
public final class StringUtil {

    private StringUtil() {
    }

    /**
     * True when text contains at least one of the given parts.
     */
    public static boolean containsOne(String text, String... parts) {
        for (String part : parts) {
            if (text.contains(part)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Percent-encodes text as UTF-8, so it can be passed as a query value.
     */
    public static String convertUTF8(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return text;
        }
    }
}
