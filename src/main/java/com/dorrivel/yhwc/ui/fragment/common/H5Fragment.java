/*
 * Hosts a single web page in an X5WebView. newInstance stores the URL in the arguments under
 * WEB_URL, and init reads it back, passes it to CookieUtils.syncTokenSession, loads it, then sets
 * a client that opens each followed link in the same view.
 */
package com.dorrivel.yhwc.ui.fragment.common;

import android.os.Bundle;

import butterknife.BindView;

import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.base.BaseFragment;
import com.dorrivel.yhwc.ui.view.SimpleWebViewClient;
import com.dorrivel.yhwc.ui.view.X5WebView;
import com.dorrivel.yhwc.util.CookieUtils;
import com.tencent.smtt.sdk.WebView;

public class H5Fragment extends BaseFragment {

    /**
     * Argument key shared by newInstance, which writes the URL, and initX5WebView, which reads it.
     */
    public static final String WEB_URL = "web_url";

    @BindView(R.id.x5WebView)
    X5WebView x5WebView;

    public static H5Fragment newInstance(String web_url) {
        Bundle bundle = new Bundle();
        bundle.putString(WEB_URL,web_url);
        H5Fragment fragment = new H5Fragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        initX5WebView();
    }

    @Override
    public void initEvent() {

    }

    /**
     * Needs the arguments set by newInstance. The cookie sync runs before loadUrl so whatever it
     * sets is in place for the first request.
     */
    private void initX5WebView(){
        String webUrl = getArguments().getString(WEB_URL);
        CookieUtils.syncTokenSession(getContext(), x5WebView, webUrl);
        x5WebView.loadUrl(webUrl);
        x5WebView.setWebViewClient(new SimpleWebViewClient() {
            @Override
            public void simpleWebViewShouldOverrideUrlLoading(WebView view, String url) {
                x5WebView.loadUrl(url);
            }
        });
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_h5;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
