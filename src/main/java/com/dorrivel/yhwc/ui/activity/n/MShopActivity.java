/*
 * Shows the user's shop as a web page in a WebView and passes page links back to native screens.
 * init first fetches the shop-center info, and only when that arrives does initWeb configure the
 * WebView. initWeb then copies the OkHttp client's cookies for the shop URL into the WebView
 * cookie store and loads the page. Links the page opens are caught: product links open
 * DetailActivity, share links open the ShareSDK share sheet, and all others load in the same
 * WebView. The share icon runs the page's share() script only once the info has arrived.
 */
package com.dorrivel.yhwc.ui.activity.n;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.favorite.WechatFavorite;

import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.base.n.BaseActivity;
import com.dorrivel.yhwc.base.n.HttpSimpleResponseFlatMapFun1;
import com.dorrivel.yhwc.bean.model.response.mutual.ShopCenter;
import com.dorrivel.yhwc.dataService.n.MutualService;
import com.dorrivel.yhwc.ui.activity.DetailActivity;
import com.dorrivel.yhwc.util.APIConstants;
import com.dorrivel.yhwc.util.NetWorkUtil;
import com.dorrivel.yhwc.util.RetrofitUtil;

import java.util.HashMap;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;
import okhttp3.JavaNetCookieJar;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Function: 商铺界面
 */
public class MShopActivity extends BaseActivity {

    @BindView(R.id.wv_shop)
    WebView wvShop;
    @BindView(R.id.iv_share)
    ImageView ivShare;

    private String suffix;
    /**
     * Shop page address under APIConstants.WEB_ROOT; it is also the URL whose cookies are copied
     * into the WebView.
     */
    private String mUrl;
    /**
     * Set when the info request succeeds; while it is null the share icon does nothing.
     */
    private ShopCenter shopCenter;
    /**
     * Kept so onDestroy can cancel the pending request.
     */
    private Subscription subscription;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_m_my_shop;
    }

    @Override
    protected void init() {
        mUrl = APIConstants.WEB_ROOT + "index.php/_CLIENT/Shop";
        subscription = RetrofitUtil.get().create(MutualService.class).getShopCenterInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new HttpSimpleResponseFlatMapFun1<ShopCenter>())
                .subscribe(new Subscriber<ShopCenter>() {
                    @Override
                    public void onCompleted() {

                    }

                    // A failed request leaves shopCenter null, so initWeb never runs and the page
                    // is never loaded.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(ShopCenter sc) {
                        shopCenter = sc;
                        initWeb();
                    }
                });

    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void onDestroy() {
        if (subscription != null && !subscription.isUnsubscribed()) {
            // Stops onNext from calling initWeb on the WebView of an activity that has already
            // been destroyed.
            subscription.unsubscribe();
        }
        super.onDestroy();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWeb() {

        WebSettings settings = wvShop.getSettings();
        settings.setLoadWithOverviewMode(true);
        settings.setJavaScriptEnabled(true);
        //增加自适应显示
        DisplayMetrics outMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        int mDensity = outMetrics.densityDpi;
        // Only low, medium and high densities set a zoom level; any other density keeps the
        // WebView default.
        if (mDensity == DisplayMetrics.DENSITY_LOW) {
            settings.setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
        } else if (mDensity == DisplayMetrics.DENSITY_MEDIUM) {
            settings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        } else if (mDensity == DisplayMetrics.DENSITY_HIGH) {
            settings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        }

        // With no network, nothing below runs: no cookies are copied, no link handler is set and
        // no page is loaded.
        if (NetWorkUtil.isAvailable(this)) {

            try {
                PackageManager manager = mContext.getPackageManager();
                manager.getPackageInfo(mContext.getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

            CookieManager cookieManager = CookieManager.getInstance();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // On Lollipop and later the removal runs asynchronously and its callback ignores
                // the result; older versions use the synchronous call.
                cookieManager.removeSessionCookies(new ValueCallback<Boolean>() {
                    @Override
                    public void onReceiveValue(Boolean value) {
                    }
                });
            } else {
                cookieManager.removeSessionCookie();
            }

            // Blocks the main thread for 500 ms before cookies are accepted and written; nothing
            // else here waits for the asynchronous removal to finish.
            SystemClock.sleep(500);
            cookieManager.setAcceptCookie(true);

            //将sessionid保存到cookie  -star
            JavaNetCookieJar cookieJar = (JavaNetCookieJar) RetrofitUtil.getOkHttpClient().cookieJar();
            // Reads the cookies the OkHttp client would send to mUrl; the cast requires the
            // client's cookie jar to be a JavaNetCookieJar, or it throws ClassCastException.
            List<Cookie> cookies = cookieJar.loadForRequest(HttpUrl.parse(mUrl));
            for (Cookie cookie : cookies) {
                // Each cookie's string form is set for mUrl, so the page load carries the same
                // session as the Retrofit calls.
                cookieManager.setCookie(mUrl, cookie.toString());
            }
            //将sessionid保存到cookie  -end
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Writes the copied cookies to storage before loadUrl; older versions must create
                // a CookieSyncManager instance before calling sync.
                CookieManager.getInstance().flush();
            } else {
                CookieSyncManager.createInstance(this);
                CookieSyncManager.getInstance().sync();
            }
            wvShop.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String webUrl) {
                    // Product link example: a URL ending in "product_id#>id=42" splits to a last
                    // piece "id=42", which splits on "id=" into "" and "42", so DetailActivity
                    // gets id 42; a non-numeric id makes parseInt throw.
                    if (webUrl.contains("product_id#>")) {
                        String[] temp = webUrl.split("product_id#>");
                        String[] data = temp[temp.length - 1].split("id=");
                        String id = data[1];
                        Intent intent = new Intent(MShopActivity.this,DetailActivity.class);

                        Bundle bundle = new Bundle();
                        bundle.putInt("id", Integer.parseInt(id));
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else if (webUrl.contains("#share_shop#>")) {
                        String[]  tmp = webUrl.split("#share_shop#>");
                        // The regex splits "name=A@desc=B@url=C" into "", "A", "B" and "C", so
                        // indexes 1 to 3 hold the name, the description and the url.
                        String[] data = tmp[tmp.length - 1].split("name=|\\@desc=|\\@url=");
                        String name = data[1];
                        String msg = data[2];
                        String url = data[3];
                        share(name, url, msg);
                    } else {
                        // Ordinary links load in this WebView instead of opening an external
                        // browser.
                        wvShop.loadUrl(webUrl);
                    }

                    // Always returns true, so the WebView never navigates on its own; every case
                    // above handles the URL itself.
                    return true;
                }
            });
            wvShop.loadUrl(mUrl);
        }
    }

    @OnClick(R.id.iv_share)
    public void share(View view) {
        if (shopCenter != null){
            // Calls the page's share() JavaScript function; it is skipped until shopCenter is set,
            // because the page is not loaded before then.
            wvShop.loadUrl("javascript:share()");
        }
    }

    /**
     * Opens the one-key share sheet with five platforms hidden from it, filled with the name, link
     * and text taken from the page's share link.
     */
    private void share(String name, String url, String content) {
        ShareSDK.initSDK(this);
        OnekeyShare oks = new OnekeyShare();

        oks.addHiddenPlatform(SinaWeibo.NAME);
        oks.addHiddenPlatform(WechatFavorite.NAME);
        oks.addHiddenPlatform(QQ.NAME);
        oks.addHiddenPlatform(QZone.NAME);
        oks.addHiddenPlatform(ShortMessage.NAME);

        // Every callback is empty, so completion, errors and cancellation give the user no
        // feedback.
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {

            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {

            }

            @Override
            public void onCancel(Platform platform, int i) {

            }
        });

        //分享标题
        oks.setTitle(name);
        //分享标题的链接
        oks.setTitleUrl(url);
        // text是分享文本，所有平台都需要这个字段
        oks.setText(content);

        //分享网络图片
        oks.setImageUrl(APIConstants.getImageUrl("images/icons_logo.png"));
        // url仅在微信（包括好友和朋友圈）中使用
        oks.setUrl(url);
        // comment是我对这条分享的评论，仅在人人网和QQ空间使用
        oks.setComment("");
        // site是分享此内容的网站名称，仅在QQ空间使用
        oks.setSite("");
        // siteUrl是分享此内容的网站地址，仅在QQ空间使用
        oks.setSiteUrl(url);
        oks.show(this);
    }
}
