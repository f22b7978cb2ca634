package com.dorrivel.yhwc.util;

import java.nio.charset.Charset;
import java.util.Map;
import java.util.TreeMap;

/**
 * 微信支付签名
 */
public class SignUtils {

    /**
     * Merchant API key of the WeChat Pay account; the real value is not part of the source.
     */
    private static final String API_KEY = "YOUR_WX_API_KEY";

    private SignUtils() {
    }

    /**
     * WeChat Pay signature: the non-empty entries other than "sign", sorted by key, joined as
     * "k1=v1&k2=v2", then "&key=" and the API key appended; the upper-case hex MD5 of that text.
     */
    public static String sign(Map<String, Object> params) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, Object> entry : new TreeMap<>(params).entrySet()) {
            Object value = entry.getValue();
            if ("sign".equals(entry.getKey()) || value == null || value.toString().length() == 0) {
                continue;
            }
            sb.append(entry.getKey()).append('=').append(value).append('&');
        }
        sb.append("key=").append(API_KEY);
        return MD5.getMessageDigest(sb.toString().getBytes(Charset.forName("UTF-8"))).toUpperCase();
    }
}
