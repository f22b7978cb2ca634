/*
 * OkHttp interceptor that copies the text stored under the "cookie" preference key into a Cookie
 * header on each outgoing request.
 */
package com.zenvotix.xcross.net;

import com.zenvotix.xcross.util.storage.PreferencesUtil;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 请求时带上保存的cookie
 */
public final class AddCookiesInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        final Request.Builder builder = chain.request().newBuilder();
        final String cookie = PreferencesUtil.getCustomAppProfile("cookie");
        // An empty stored value means no cookie has been saved yet, and the request goes out
        // unchanged.
        if (!cookie.equals("")) {
            builder.addHeader("Cookie", cookie);
        }
        return chain.proceed(builder.build());
    }
}
