/*
 * Hooks WebView page events into the app. A loading indicator and the page listener follow page
 * start and page end, and API host cookies are copied to preferences after each page. Link loads
 * go to the router, and load errors show a bundled error page.
 */
package com.zenvotix.xcross.widget.webview.client;

import android.graphics.Bitmap;
import android.os.Handler;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zenvotix.xcross.app.route.Router;
import com.zenvotix.xcross.conf.ConfigParser;
import com.zenvotix.xcross.util.storage.PreferencesUtil;
import com.zenvotix.xcross.widget.loader.XLoader;
import com.zenvotix.xcross.widget.webview.IPageLoadListener;
import com.orhanobut.logger.Logger;

/**
 * @Description:WebViewClient 实现类
 * @ClassName:       WebViewClientImpl
 */

public final class WebViewClientImpl extends WebViewClient {

    /**
     * Created without a looper argument, so it posts to the looper of the thread that first loads
     * this class.
     */
    private static final Handler mHandler = new Handler();

    private IPageLoadListener mIPageLoadListener = null;

    public void setIPageLoadListener(IPageLoadListener listener) {
        this.mIPageLoadListener = listener;
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
        super.onPageStarted(webView, url, bitmap);
        XLoader.showLoading(webView.getContext());
        if (mIPageLoadListener != null) {
            this.mIPageLoadListener.onLoadStart();
        }
    }

    private void checkCookie(){
        CookieManager instance = CookieManager.getInstance();
        instance.setAcceptCookie(true);
        String cookies = instance.getCookie(ConfigParser.getApiHost());
        // A non-empty cookie string for the API host is stored under the key cookie; otherwise
        // that key is removed.
        if (cookies != null && !cookies.equals("") && instance.hasCookies()){
            PreferencesUtil.addCustomAppProfile("cookie", cookies);
            Logger.t("checkCookie").d("cookie saved");
        }else {
            PreferencesUtil.removeCustomAppProfile("cookie");
            Logger.t("checkCookie").d("cookie为空   "+PreferencesUtil.getCustomAppProfile("cookie"));
        }
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        if (this.mIPageLoadListener != null) {
            this.mIPageLoadListener.onLoadEnd();
        }
        // Off-host pages stop the indicator at once; on-host pages keep it until the delayed stop
        // below, one second after the finish event.
        checkLoader(url);
        checkCookie();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                XLoader.stopLoading();
            }
        }, 1000);
    }

    private void checkLoader(String url){
        if (!url.contains(ConfigParser.getHost())){
            XLoader.stopLoading();
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        Logger.t("shouldOverrideUrlLoading").d(url);
        // Returning true keeps the WebView from loading the URL itself, so the router decides for
        // each URL.
        return Router.getRouter().handleWebUrl(webView.getContext(), webView, url);
    }

    @Override
    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        super.onReceivedError(webView, errorCode, description, failingUrl);
        // Loading the error page runs onPageStarted and onPageFinished again, so the indicator
        // reappears briefly.
        webView.loadUrl("file:///android_asset/error.html");
    }
}
