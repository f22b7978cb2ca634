/*
 * Shows a web page inside a WebView. newInstance stores the URL in the fragment arguments under
 * WEB_URL, and init later reads it back, configures the WebView and loads the page. Links followed
 * inside the page load into the same WebView instead of going to another app.
 */
package com.dorrivel.yhwc.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.base.BaseFragment;

public class H5Fragment extends BaseFragment {
    public static final String WEB_URL = "web_url";
    @BindView(R.id.h5WebView)
    WebView h5WebView;

    public static H5Fragment newInstance(String url) {
        Bundle bundle = new Bundle();
        bundle.putString(WEB_URL, url);
        H5Fragment fragment = new H5Fragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_h5;
    }

    @Override
    protected void init() {

        initWebView();

    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        WebSettings mWebSettings = h5WebView.getSettings();
        // 允许执行JS
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setSupportZoom(false);
        mWebSettings.setUseWideViewPort(true);
        mWebSettings.setLoadWithOverviewMode(true);

        // getArguments() holds WEB_URL only when the fragment was built through newInstance.
        String url = getArguments().getString(WEB_URL);
        h5WebView.loadUrl(url);
        h5WebView.setWebViewClient(new WebViewClient() {
            // Loading the URL here and returning true keeps every followed link inside this
            // WebView.
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                h5WebView.loadUrl(url);
                return true;
            }
        });
    }

    @Override
    protected void initEvent() {

    }

}
