/*
 * Shows a titled WebView whose title and URL come from the event_name and event_url extras, and
 * turns certain in-page links into native screens. initWeb enables JavaScript, picks a default
 * zoom from the screen density and loads the URL. initEvent installs a WebViewClient that
 * intercepts navigation. Back and up navigation first start the Intent in the event_intent extra
 * when one is present, then continue as usual.
 */
package com.dorrivel.yhwc.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;

import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.base.BaseActivity;

public class EventWebActivity extends BaseActivity {

    public static final String EVENTNAME = "event_name";
    public static final String EVENTURL = "event_url";

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.event_name)
    TextView eventName;
    @BindView(R.id.event_webview)
    WebView eventWebview;

    private String url;
    private String name;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_event_web;
    }

    @Override
    protected int getToolbarId() {
        return R.id.toolbar;
    }

    @Override
    protected void init() {
        name = getIntent().getStringExtra(EVENTNAME);
        url = getIntent().getStringExtra(EVENTURL);
        eventName.setText(name);
        initWeb();
    }

    @Override
    protected void initEvent() {
        // shouldOverrideUrlLoading returns true for every URL, so the WebView never loads a
        // clicked link itself. A link that matches none of the three patterns does nothing.
        eventWebview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.e("url", url);
                // A link like ".../detail/42" opens DetailActivity with id 42. The id ends at a
                // following "?", "#" or "/".
                if (url.contains("detail/")) {
                    String tmp1[] = url.split("detail/");
                    Intent intent = new Intent(EventWebActivity.this, DetailActivity.class);
                    Bundle bundle = new Bundle();
                    // Example: ".../detail/42?from=x" splits to "42?from=x", and "[?#/]" cuts that
                    // to "42", parsed as 42. A non-numeric id throws NumberFormatException.
                    bundle.putInt("id", Integer.parseInt(tmp1[1].split("[?#/]")[0]));
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else if (url.contains("wechat_search_goods")) {
                    // Expects at least two query parameters in a fixed order, id first and then
                    // isParent. Example: "...wechat_search_goods?id=7&isParent=1" gives id "7" and
                    // isParent "1", and the bundle also stores the raw pairs "id=7" and
                    // "isParent=1". Fewer parameters, or a pair without "=", throws
                    // ArrayIndexOutOfBoundsException.
                    String tmp1[] = url.split("wechat_search_goods\\?");
                    String values[] = tmp1[1].split("&");
                    String id = values[0].split("=")[1];
                    String isParent = values[1].split("=")[1];
                    final Intent intent = new Intent(EventWebActivity.this, ProductListActivity.class);
                    intent.putExtra("search_type", 0);
                    intent.putExtra("search_id", id);
                    intent.putExtra("search_is_parent", isParent);
                    Bundle bundle = new Bundle();
                    bundle.putString("id", values[0]);
                    bundle.putString("isParent", values[1]);
                    bundle.putInt("type", 0);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else if (url.contains("GoToShopH5/")) {
                    // A link containing "GoToShopH5/" is a shop link. The text after "GoToShopH5/"
                    // becomes corporation_id.
                    String tmp1[] = url.split("GoToShopH5/");
                    Intent intent = new Intent(EventWebActivity.this, ShopInfoActivity.class);
                    intent.putExtra("corporation_id", tmp1[1]);
                    startActivity(intent);
                }
                return true;
            }
        });
    }

    private void initWeb() {
        //设置加载方式
        WebSettings webSettings = eventWebview.getSettings();
        // 设置与Js交互的权限
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptEnabled(true);
        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        int mDensity = metric.densityDpi;
        // Only the low, medium and high density buckets set a zoom; any other density keeps the
        // WebView's default.
        if (mDensity == DisplayMetrics.DENSITY_LOW) {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
        } else if (mDensity == DisplayMetrics.DENSITY_MEDIUM) {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        } else if (mDensity == DisplayMetrics.DENSITY_HIGH) {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        }
        eventWebview.loadUrl(url);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // If the caller supplied an event_intent extra, it is started before the normal up
        // navigation, so that screen opens as this one closes.
        Intent intent = getIntent().getParcelableExtra("event_intent");
        if (intent != null){
            startActivity(intent);
        }
        return super.onSupportNavigateUp();
    }

    @Override
    public void onBackPressed() {
        // Back works the same way as up: the stored intent is started first, then the default back
        // handling runs.
        Intent intent = getIntent().getParcelableExtra("event_intent");
        if (intent != null){
            startActivity(intent);
        }
        super.onBackPressed();
    }
}
