/*
 * Applies the app's default WebView settings: JavaScript on, the configured cache mode, the
 * configured suffix added to the existing user agent, and a download listener.
 */
package com.zenvotix.xcross.widget.webview;

import android.annotation.SuppressLint;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * WebView 的默认设置
 */
public final class WebViewInitializer {

    @SuppressLint("SetJavaScriptEnabled")
    public WebView createWebView(WebView webView) {
        final WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setCacheMode(WebConfig.CACHE_MODE);
        // Appending keeps the system user agent intact ahead of the suffix.
        settings.setUserAgentString(settings.getUserAgentString() + WebConfig.AGENT);
        webView.setDownloadListener(new WebDownloadListener(webView.getContext()));
        return webView;
    }
}
