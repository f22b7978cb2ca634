package com.dorrivel.yhwc.util;

import android.content.Context;
import android.os.Build;

import com.dorrivel.yhwc.ui.view.X5WebView;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;

import okhttp3.Cookie;
import okhttp3.HttpUrl;
import okhttp3.JavaNetCookieJar;

public class CookieUtils {

    /**
     * Gives a web page the app's server session: the web view's session cookies are dropped, then
     * the cookies the HTTP client holds for url are copied in and written out before the page
     * loads.
     */
    public static void syncTokenSession(Context context, X5WebView webView, String url) {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.setAcceptThirdPartyCookies(webView, true);
        cookieManager.removeSessionCookie();
        JavaNetCookieJar cookieJar = (JavaNetCookieJar) RetrofitUtil.getOkHttpClient().cookieJar();
        for (Cookie cookie : cookieJar.loadForRequest(HttpUrl.parse(url))) {
            cookieManager.setCookie(url, cookie.toString());
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.flush();
        } else {
            CookieSyncManager.createInstance(context);
            CookieSyncManager.getInstance().sync();
        }
    }
}
