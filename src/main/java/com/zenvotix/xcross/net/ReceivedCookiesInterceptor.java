/*
 * OkHttp interceptor that runs after the response returns. It collects every Set-Cookie header,
 * hands each one to the WebView CookieManager for the API host, and stores a cookie string under
 * the same "cookie" key that AddCookiesInterceptor sends back on later requests.
 */
package com.zenvotix.xcross.net;

import android.webkit.CookieManager;

import com.zenvotix.xcross.conf.ConfigParser;
import com.zenvotix.xcross.util.storage.PreferencesUtil;

import java.io.IOException;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * 保存响应中的cookie，格式同Cookie请求头（name=value; name=value）；同时存入WebView的CookieManager
 * (API host)，页面加载完成时checkCookie从那里读取
 */
public final class ReceivedCookiesInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        final Response response = chain.proceed(chain.request());
        final List<String> setCookies = response.headers("Set-Cookie");
        // A response without Set-Cookie leaves the stored value as it was.
        if (!setCookies.isEmpty()) {
            final StringBuilder cookie = new StringBuilder();
            for (String setCookie : setCookies) {
                if (cookie.length() > 0) {
                    cookie.append("; ");
                }
                // Only name=value; attributes such as Path come after the first ';'.
                cookie.append(setCookie.split(";")[0]);
                CookieManager.getInstance().setCookie(ConfigParser.getApiHost(), setCookie);
            }
            // The CookieManager's merged text for the host is preferred, because it also holds
            // cookies from earlier responses. The locally joined string is used only when
            // getCookie returns null. For example, "a=1; Path=/" and "b=2" are joined as "a=1;
            // b=2".
            final String merged = CookieManager.getInstance().getCookie(ConfigParser.getApiHost());
            PreferencesUtil.addCustomAppProfile("cookie", merged != null ? merged : cookie.toString());
        }
        return response;
    }
}
