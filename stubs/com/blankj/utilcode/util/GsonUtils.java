/*
 * Stand-in for AndroidUtilCode 1.2x (com.blankj.utilcode): JSON through Gson.
 */
package com.blankj.utilcode.util;

import com.google.gson.Gson;

public final class GsonUtils {

    /**
     * Plain Gson leaves out null fields, while the library's default toJson writes them as null.
     */
    private static final Gson GSON = new Gson();

    private GsonUtils() {
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }
}
