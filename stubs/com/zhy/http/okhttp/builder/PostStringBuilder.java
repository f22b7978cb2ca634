/*
 * Stand-in for okhttputils 2.6.x (com.zhy.http.okhttp): builds a POST whose body is one string.
 */
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

public class PostStringBuilder {

    private static final MediaType TEXT = MediaType.parse("text/plain;charset=utf-8");

    private String url;
    private String content;

    public PostStringBuilder url(String url) {
        this.url = url;
        return this;
    }

    public PostStringBuilder content(String content) {
        this.content = content;
        return this;
    }

    /**
     * This stub always sends text/plain, whereas the library lets mediaType() set another type.
     */
    public RequestCall build() {
        return new RequestCall(new Request.Builder().url(url).post(RequestBody.create(TEXT, content)).build());
    }
}
