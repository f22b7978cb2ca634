package com.dorrivel.yhwc.util;

import java.nio.charset.Charset;

/**
 * Builds the "key" that payment requests carry to prove the order fields they were made from.
 */
public class KeyUtil {

    private KeyUtil() {
    }

    /**
     * The lower-case hex MD5 of plainText's UTF-8 bytes.
     */
    public static String creatKey(String plainText) {
        return MD5.getMessageDigest(String.valueOf(plainText).getBytes(Charset.forName("UTF-8")));
    }
}
