/*
 * Hosts a web page whose title and address come from intent extras, inside an X5 web view that
 * init creates in code. The activity registers itself as the page's script interface, named
 * "android". Through it, page script can open goods search, open a supplier's shop, broadcast a
 * goods state change, and set the toolbar's right-hand button. mRightType and mRightLink are
 * shared between those calls and the UI. Every page start clears the type, and every page finish
 * and every bridge call set the button's visibility again. Back and up go through web history
 * before they leave the screen. The lifecycle methods turn JavaScript and timers off in onStop and
 * on again in onStart.
 */
package com.dorrivel.yhwc.ui.activity.shop;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.GsonUtils;
import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.base.BaseActivity;
import com.dorrivel.yhwc.data.model.MessageEvent;
import com.dorrivel.yhwc.data.model.response.product.ProductS;
import com.dorrivel.yhwc.ui.activity.search.ChoiceGoodsActivity;
import com.dorrivel.yhwc.ui.view.X5WebView;
import com.dorrivel.yhwc.util.CookieUtils;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import org.greenrobot.eventbus.EventBus;

public class WebActivity extends BaseActivity {
    public static final String EXTRA_TITLE = "extra_title";
    public static final String EXTRA_LINK = "extra_link";

    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.tvToolbarTitle)
    TextView tvToolbarTitle;
    @BindView(R.id.ivRightMenu)
    ImageView ivRightMenu;
    @BindView(R.id.ivClose)
    ImageView ivClose;
    @BindView(R.id.llWebView)
    LinearLayout llWebView;
    /**
     * Not bound from the layout; it stays null until init creates it and adds it to llWebView.
     */
    X5WebView x5WebView;

    private String mTitle = "";
    private String mLink = "";

    /**
     * Only the value "1" shows the right menu, and it then loads mRightLink when tapped; any other
     * value, including empty, hides it.
     */
    private String mRightType = "";
    private String mRightLink = "";

    private WebViewClient mWebViewClient = new WebViewClient() {

        @Override
        public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
            super.onPageStarted(webView, s, bitmap);
            // Clearing the type here means a new page must call navigationBarBtnChange again to
            // keep the right button.
            mRightType = "";
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView webView, String s) {
            super.onPageFinished(webView, s);
            progressBar.setVisibility(View.GONE
            );
            // An empty page title leaves the toolbar showing the extra title or the previous
            // page's title.
            String title = webView.getTitle();
            if (!TextUtils.isEmpty(title)) {
                tvToolbarTitle.setText(title);
            }

            // The close button appears only when there is web history to go back through, giving a
            // way to leave without pressing back repeatedly.
            if (x5WebView.canGoBack()) {
                ivClose.setVisibility(View.VISIBLE);
            } else {
                ivClose.setVisibility(View.GONE);
            }

            // A page that set type "1" while loading keeps its button, because the type is cleared
            // at page start, before the page's own script runs.
            ivRightMenu.setVisibility("1".equals(mRightType) ? View.VISIBLE : View.GONE);
        }

        @Override
        public boolean shouldOverrideUrlLoading(com.tencent.smtt.sdk.WebView webView, String s) {
            Log.d("link", s);
            // The page's script bridge is for this screen's own site: a link to another host
            // opens in the browser.
            if (!TextUtils.equals(Uri.parse(s).getHost(), Uri.parse(mLink).getHost())) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(s)));
                return true;
            }
            return super.shouldOverrideUrlLoading(webView, s);
        }
    };

    private WebChromeClient mWebChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(com.tencent.smtt.sdk.WebView webView, int newProgress) {
            super.onProgressChanged(webView, newProgress);
            progressBar.setProgress(newProgress);
            // At 100 the bar becomes INVISIBLE; onPageFinished later sets it GONE.
            if (newProgress == 100 && progressBar.getVisibility() == View.VISIBLE) {
                progressBar.setVisibility(View.INVISIBLE);
            }
        }
    };

    @Override
    public void init(Bundle savedInstanceState) {
        mTitle = getIntent().getStringExtra(EXTRA_TITLE);
        mLink = getIntent().getStringExtra(EXTRA_LINK);
        tvToolbarTitle.setText(mTitle);
        setToolbarColor(ContextCompat.getColor(this, R.color.app_secondary));

        x5WebView = new X5WebView(this);
        llWebView.addView(x5WebView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        CookieUtils.syncTokenSession(this, x5WebView, mLink);
        // Every @JavascriptInterface method below becomes callable from page script as
        // android.methodName. These calls may arrive off the UI thread, so any view change has to
        // be posted.
        x5WebView.addJavascriptInterface(this, "android");
        x5WebView.setWebViewClient(mWebViewClient);
        x5WebView.setWebChromeClient(mWebChromeClient);
        x5WebView.loadUrl(mLink);
        Log.d("link", mLink);
    }

    @OnClick({R.id.ivClose, R.id.ivRightMenu})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivClose:
                finish();
                break;
            case R.id.ivRightMenu:
                // A right-menu tap does nothing unless the current page has set type "1".
                if ("1".equals(mRightType)) {
                    x5WebView.loadUrl(mRightLink);
                }
                break;
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_web;
    }

    @Override
    public void initEvent() {

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with onStop, so script and timers run only while the screen is started.
        x5WebView.getSettings().setJavaScriptEnabled(true);
        x5WebView.resumeTimers();
    }

    @Override
    protected void onResume() {
        super.onResume();
        x5WebView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        x5WebView.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        x5WebView.getSettings().setJavaScriptEnabled(false);
        x5WebView.pauseTimers();
    }

    @Override
    protected void onDestroy() {
        // The page is emptied and the history cleared before the view is taken out of llWebView
        // and destroyed, and all of this happens before super.onDestroy.
        x5WebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
        x5WebView.clearHistory();
        llWebView.removeView(x5WebView);
        x5WebView.destroy();

        super.onDestroy();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up and back both go through the web history first and leave the screen only when no page
        // is left to go back to.
        if (x5WebView.canGoBack()) {
            x5WebView.goBack();
            return true;
        }

        return super.onSupportNavigateUp();
    }

    @Override
    public void onBackPressed() {
        if (x5WebView.canGoBack()) {
            x5WebView.goBack();
            return;
        }

        super.onBackPressed();
    }

    /**
     * 跳转分销商品搜索页
     *
     * @param param 含keyword的JSON
     */
    @JavascriptInterface
    public void goToFxGoodsSearch(String param) {
        // A missing "keyword" key gives a null keyword, which is passed on as the extra.
        JSONObject json = JSONObject.parseObject(param);
        String keyWord = json.getString("keyword");

        Intent intent = new Intent(this, ChoiceGoodsActivity.class);
        intent.putExtra("extra_keyword", keyWord);
        startActivity(intent);
    }

    /**
     * 跳转商品供应商主页
     *
     * @param param 含corporationId的JSON
     */
    @JavascriptInterface
    public void goToFxGoodsShop(String param) {
        // The supplier's shop opens in its fx mode with the id from "corporationId"; a missing key
        // passes null.
        JSONObject json = JSONObject.parseObject(param);
        String id = json.getString("corporationId");

        Intent intent = new Intent(this, ShopInfoActivity.class);
        intent.putExtra("extra_is_fx_type", true);
        intent.putExtra("extra_corporation_id", id);
        startActivity(intent);
    }

    /**
     * 前端接收操作商品状态
     *
     * @param param 商品JSON
     */
    @JavascriptInterface
    public void receiveGoodsState(String param) {
        // Three events go out: one carries the parsed product for the goods-choice list, and two
        // are plain refresh actions for the shop product list and the shop info list.
        ProductS productS = GsonUtils.fromJson(param, ProductS.class);

        MessageEvent msg = new MessageEvent();
        msg.setObj(productS);
        msg.setAction("action_refresh_choice_goods_activity_list");
        EventBus.getDefault().post(msg);

        EventBus.getDefault().post(new MessageEvent("action_refresh_shop_my_product_fragment"));
        EventBus.getDefault().post(new MessageEvent("action_refresh_shop_info_activity_list"));
    }

    /**
     * 切换导航栏右侧按钮
     *
     * @param param :{"type":"1","link":"..."}
     */
    @JavascriptInterface
    public void navigationBarBtnChange(String param) {
        // Both fields are written on the calling thread; only the view changes are posted to the
        // UI thread.
        JSONObject json = JSONObject.parseObject(param);
        mRightType = json.getString("type");
        mRightLink = json.getString("link");

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The runnable reads mRightType when it runs, so if a later call has changed it by
                // then, the later value is the one shown.
                if ("1".equals(mRightType)) {
                    ivRightMenu.setVisibility(View.VISIBLE);
                    ivRightMenu.setImageResource(R.mipmap.search_w);
                } else {
                    ivRightMenu.setVisibility(View.GONE);
                }
            }
        });
    }
}
