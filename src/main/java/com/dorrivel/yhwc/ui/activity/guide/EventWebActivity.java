/*
 * Shows an event page in a web view and turns certain link clicks into native screens. init reads
 * the event name and URL from the intent, then initX5Web syncs the session cookie for that URL,
 * sets zoom by screen density, exposes this activity to page script as "android" and loads the
 * page. initEvent installs the link handler, which matches product detail, product search and shop
 * links and starts the matching activity, loading any other URL in place. Back and up first start
 * an optional event_intent extra.
 */
package com.dorrivel.yhwc.ui.activity.guide;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.TextView;

import butterknife.BindView;

import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.base.BaseActivity;
import com.dorrivel.yhwc.data.model.Phone;
import com.dorrivel.yhwc.ui.activity.search.ProductListActivity;
import com.dorrivel.yhwc.ui.activity.shop.DetailActivity;
import com.dorrivel.yhwc.ui.activity.shop.ShopInfoActivity;
import com.dorrivel.yhwc.ui.fragment.search.ProductListFragment;
import com.dorrivel.yhwc.ui.view.SimpleWebViewClient;
import com.dorrivel.yhwc.ui.view.X5WebView;
import com.dorrivel.yhwc.util.CookieUtils;
import com.dorrivel.yhwc.util.GsonUtil;
import com.dorrivel.yhwc.util.PhoneUtils;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

/**
 * 活动详情
 */
public class EventWebActivity extends BaseActivity {
    @BindView(R.id.event_name)
    TextView eventName;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.detail_x5_web)
    X5WebView x5WebView;
    private String name;

    private String url;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_event_web;
    }

    @Override
    public void init(Bundle savedInstanceState) {

        // The keyboard starts hidden and, when shown, resizes the window so the page stays above
        // it.
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        name = getIntent().getStringExtra("event_name");
        url = getIntent().getStringExtra("event_url");
        eventName.setText(name);
        initX5Web();
    }

    @Override
    public void initEvent() {
        x5WebView.setWebViewClient(new SimpleWebViewClient() {
            @Override
            public void simpleWebViewShouldOverrideUrlLoading(WebView webView, String url) {
                // The product id is the text after "detail/" up to the first ?, # or /; for
                // .../detail/123?x=1 that gives 123.
                if (url.contains("detail/")) {
                    //商品详情
                    String[] strings = url.split("detail/");
                    Intent intent = new Intent(EventWebActivity.this, DetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("product_id", Integer.parseInt(strings[1].split("[?#/]")[0]));
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else if (url.contains("wechat_search_goods")) {
                    //商品列表
                    String str = url.split("wechat_search_goods?")[1];
                    String searchAll = str.split("&")[0];
                    String searchId = searchAll.split("=")[1];
                    String allBool = str.split("&")[1];
                    String isParent = allBool.split("=")[1];
                    Intent intent = new Intent(EventWebActivity.this, ProductListActivity.class);
                    intent.putExtra("search_type", ProductListFragment.TYPE_SEARCH_ID);
                    intent.putExtra("search_id", searchId);
                    intent.putExtra("search_is_parent", isParent);
                    startActivity(intent);
                } else if (url.contains("GoToShopH5/")) {
                    // Everything after GoToShopH5/ is passed unchanged as the shop id.
                    String strs = url.split("GoToShopH5/")[1];
                    Intent intent = new Intent(EventWebActivity.this, ShopInfoActivity.class);
                    intent.putExtra("extra_corporation_id", strs);
                    startActivity(intent);
                } else {
                    webView.loadUrl(url);
                }

            }
        });
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initX5Web() {
        CookieUtils.syncTokenSession(this, x5WebView, this.url);
        WebSettings webSettings = x5WebView.getSettings();
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptEnabled(true);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int mDensity = metrics.densityDpi;
        // Densities other than low, medium and high keep the default zoom.
        if (mDensity == DisplayMetrics.DENSITY_LOW) {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
        } else if (mDensity == DisplayMetrics.DENSITY_MEDIUM) {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        } else if (mDensity == DisplayMetrics.DENSITY_HIGH) {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        }
        // Makes the @JavascriptInterface methods here, such as callToApp, callable from page
        // script as window.android.
        x5WebView.addJavascriptInterface(this, "android");
        x5WebView.loadUrl(this.url);
    }

    /**
     * Page script calls this off the UI thread with JSON mapped to Phone. The call dialog is
     * posted to the UI thread, and only when a phone number is present.
     */
    @JavascriptInterface
    public void callToApp(String result) {
        final Phone phone = GsonUtil.fromJson(result, Phone.class);
        if (phone != null && !TextUtils.isEmpty(phone.phone)) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    PhoneUtils.showOpenShopCallPhone(phone.phone);
                }
            });
        }

    }

    @Override
    protected int getToolbarId() {
        return R.id.toolbar;
    }

    @Override
    public boolean onSupportNavigateUp() {
        // When the caller passed an intent to return to, it is started before the normal up
        // handling runs.
        Intent i = getIntent().getParcelableExtra("event_intent");
        if (i != null) {
            startActivity(i);
        }
        return super.onSupportNavigateUp();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        Intent i = getIntent().getParcelableExtra("event_intent");
        if (i != null) {
            startActivity(i);
        }
        super.onBackPressed();
    }

}
