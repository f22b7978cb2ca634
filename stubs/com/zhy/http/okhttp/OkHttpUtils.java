/*
 * Stand-in for okhttputils 2.6.x (com.zhy.http.okhttp): request builders over one OkHttp 3 client.
 */
package com.zhy.http.okhttp;

import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.builder.PostStringBuilder;

import okhttp3.OkHttpClient;

public final class OkHttpUtils {

    private static final OkHttpClient CLIENT = new OkHttpClient();

    private OkHttpUtils() {
    }

    public static OkHttpClient getOkHttpClient() {
        return CLIENT;
    }

    /** A POST of form fields, sent as multipart when files are added. */
    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }

    /** A POST whose body is one string. */
    public static PostStringBuilder postString() {
        return new PostStringBuilder();
    }
}
