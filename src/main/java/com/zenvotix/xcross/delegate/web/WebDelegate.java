/*
 * Fragment base that may own one WebView, built in onCreate. The subclass returns an initializer,
 * which configures the WebView and supplies its WebViewClient and WebChromeClient. The delegate
 * itself is exposed to the page's JavaScript under AppKeyMap.APP_TAG. The WebView lives until
 * onDestroy, which tears it down and clears the field.
 */
package com.zenvotix.xcross.delegate.web;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.webkit.WebView;

import com.zenvotix.xcross.conf.AppKeyMap;
import com.zenvotix.xcross.delegate.XDelegate;
import com.zenvotix.xcross.widget.webview.IWebViewInitializer;

/**
 * 网页delegate：创建时由initializer配置WebView，页面通过 window.XCROSS.event(json) 调用event
 */
public abstract class WebDelegate extends XDelegate implements IWebViewInitializer {
    /**
     * Stays null when setInitializer returned null, so getWebView can return null.
     */
    private WebView mWebView = null;

    public abstract IWebViewInitializer setInitializer();

    /**
     * Called from the page's JavaScript with a JSON string holding "action".
     */
    public abstract String event(String params);

    /**
     * The WebView exists once onCreate has run, so subclasses can load a page right after
     * super.onCreate.
     */
    @SuppressLint("AddJavascriptInterface")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final IWebViewInitializer initializer = setInitializer();
        // A null initializer leaves the delegate without a WebView and raises no error.
        if (initializer != null) {
            final WebView webView = initializer.initWebView(new WebView(getContext()));
            webView.setWebViewClient(initializer.initWebViewClient());
            webView.setWebChromeClient(initializer.initWebChromeClient());
            webView.addJavascriptInterface(this, AppKeyMap.APP_TAG);
            mWebView = webView;
        }
    }

    public WebView getWebView() {
        return mWebView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // removeAllViews runs before destroy, and the field is then nulled, so later getWebView
        // calls return null instead of a destroyed view.
        if (mWebView != null) {
            mWebView.removeAllViews();
            mWebView.destroy();
            mWebView = null;
        }
    }
}
