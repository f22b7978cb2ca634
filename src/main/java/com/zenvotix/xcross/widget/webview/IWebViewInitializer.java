/*
 * Supplies the Chrome client and the page client for a WebView, and configures a given WebView,
 * returning it.
 */
package com.zenvotix.xcross.widget.webview;

import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * @Description:WebView 初始化接口
 * @ClassName:       IWebViewInitializer
 */

public interface IWebViewInitializer {

    WebChromeClient initWebChromeClient();

    WebViewClient initWebViewClient();

    WebView initWebView(WebView webView);
}
