package com.zenvotix.xcross.net;

import com.zenvotix.xcross.util.storage.PreferencesUtil;

import java.io.IOException;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * 保存响应中的cookie，格式同Cookie请求头（name=value; name=value）
 */
public final class ReceivedCookiesInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        final Response response = chain.proceed(chain.request());
        final List<String> setCookies = response.headers("Set-Cookie");
        if (!setCookies.isEmpty()) {
            final StringBuilder cookie = new StringBuilder();
            for (String setCookie : setCookies) {
                if (cookie.length() > 0) {
                    cookie.append("; ");
                }
                // Only name=value; attributes such as Path come after the first ';'.
                cookie.append(setCookie.split(";")[0]);
            }
            PreferencesUtil.addCustomAppProfile("cookie", cookie.toString());
        }
        return response;
    }
}
