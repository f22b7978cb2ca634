/*
 * Shows one recommendation page for a shop in an X5 web view. init reads the shop and
 * recommendation ids from the intent and builds the page address from them. It turns on JavaScript
 * and overview mode, picks a default zoom from the screen density, syncs cookies for the address
 * and loads it. initEvent replaces the web view client with one whose URL hook does nothing.
 */
package com.dorrivel.yhwc.ui.activity.shop;

import android.annotation.SuppressLint;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import butterknife.BindView;

import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.base.BaseActivity;
import com.dorrivel.yhwc.ui.view.SimpleWebViewClient;
import com.dorrivel.yhwc.ui.view.X5WebView;
import com.dorrivel.yhwc.util.APIConstants;
import com.dorrivel.yhwc.util.CookieUtils;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

public class ShopRecommentWebActivity extends BaseActivity {

    private String shopId;
    private String commentId;
    @BindView(R.id.detail_x5_web)
    X5WebView x5WebView;

    @Override
    public void init(Bundle savedInstanceState) {
        // The window uses a translucent pixel format. The keyboard starts hidden and the layout
        // resizes when the keyboard opens.
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // A missing extra gives null, which string concatenation turns into the text "null" inside
        // the page address.
        shopId = getIntent().getStringExtra("shop_id");
        commentId = getIntent().getStringExtra("recomment_id");
        initX5Web();
    }

    @Override
    public void initEvent() {
        x5WebView.setWebViewClient(new SimpleWebViewClient() {
            @Override
            public void simpleWebViewShouldOverrideUrlLoading(WebView view, String url) {
            }
        });
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initX5Web() {
        // The recommendation id comes before the shop id; ids "7" and "3" produce RECOMMEND_PAGE +
        // "7/3".
        String url = APIConstants.RECOMMEND_PAGE + commentId + "/" + shopId;
        WebSettings webSettings = x5WebView.getSettings();
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptEnabled(true);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int mDensity = metrics.densityDpi;

        // 按屏幕密度设置默认缩放
        if (mDensity == DisplayMetrics.DENSITY_LOW) {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
        } else if (mDensity == DisplayMetrics.DENSITY_MEDIUM) {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        } else if (mDensity == DisplayMetrics.DENSITY_HIGH) {
            // Densities other than low, medium and high, such as xhdpi, fall through and keep the
            // web view's default zoom.
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        }
        // Runs before loadUrl, so whatever it stores for this address is in place for the first
        // request.
        CookieUtils.syncTokenSession(this, x5WebView, url);
        x5WebView.loadUrl(url);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_shop_recomment;
    }
}
