package com.dorrivel.yhwc.ui.view;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * Keeps every link the page follows in the app: the URL goes to
 * simpleWebViewShouldOverrideUrlLoading, which by default opens it in the same view.
 */
public class SimpleWebViewClient extends WebViewClient {

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        simpleWebViewShouldOverrideUrlLoading(webView, url);
        return true;
    }

    public void simpleWebViewShouldOverrideUrlLoading(WebView webView, String url) {
        webView.loadUrl(url);
    }
}
