/*
 * Chrome client that copies each page title the WebView reports into the shared WebBean instance.
 */
package com.zenvotix.xcross.widget.webview.chromeclient;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * WebChromeClient 实现类：记录页面标题
 */
public final class WebChromeClientImpl extends WebChromeClient {

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        WebBean.getInstance().setTitle(title);
    }
}
