/*
 * Shows an article page in a WebView from the link passed in the intent. When the intent marks it
 * unread, it also reports the read to the server. Before loading, the OkHttp cookies for the link
 * are copied into the WebView cookie store, so the page gets the same session as the API calls.
 * Tapping share records a share on the server, keeps the returned time, and calls the page's
 * share() script. A WebViewClient then catches a URL carrying the "#share_article#>" marker,
 * parses its fields and opens the share menu with the time added to the link. If sharing fails on
 * a platform, it is retried once on that platform with the app logo as the image.
 */
package com.dorrivel.yhwc.ui.activity.n;

import android.annotation.SuppressLint;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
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
import com.dorrivel.yhwc.bean.model.params.mutual.AddArticleRead;
import com.dorrivel.yhwc.bean.model.response.mutual.AddShare;
import com.dorrivel.yhwc.dataService.n.MutualService;
import com.dorrivel.yhwc.util.APIConstants;
import com.dorrivel.yhwc.util.GsonUtil;
import com.dorrivel.yhwc.util.NetWorkUtil;
import com.dorrivel.yhwc.util.RetrofitUtil;
import com.dorrivel.yhwc.util.StringUtils;
import com.dorrivel.yhwc.util.ToastUtil;
import com.orhanobut.logger.Logger;

import java.util.HashMap;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;
import okhttp3.JavaNetCookieJar;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MArticleDetailActivity extends BaseActivity {
    /**
     * Intent extra key: a missing value reads as 0, and 0 triggers the mark-read request.
     */
    public static final String STATUS = "status";
    public static final String LINK = "link";
    public static final String ARTICLE_ID = "article_id";

    @BindView(R.id.wv_detail)
    WebView wvDetail;
    @BindView(R.id.iv_loading)
    ImageView ivLoading;
    private String mUrl;
    private MutualService mutualService;
    private String id;
    private Animation mAnim;
    /**
     * Set from the addShare response; share() appends it to the shared link as "&time=".
     */
    private String time;

    private int status = 0;

    /**
     * Only the first ordinary link tapped inside the page is loaded; later taps are swallowed by
     * the WebViewClient.
     */
    private boolean isCanNavigate = true;

    @Override
    protected void init() {
        mutualService = RetrofitUtil.get().create(MutualService.class);
        mUrl = getIntent().getStringExtra(LINK);
        status = getIntent().getIntExtra(STATUS, 0);
        id = getIntent().getStringExtra(ARTICLE_ID);
        // Sent without waiting for the result and before the page loads; errors are only printed.
        markReadIfUnread();
        initWeb();
    }

    private void markReadIfUnread() {
        if (status == 0) {
            // Sends the same AddArticleRead body that addShare uses, as JSON.
            mutualService.addArticleRead(GsonUtil.toJson(new AddArticleRead("1", id)))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .flatMap(new HttpSimpleResponseFlatMapFun1<>())
                    .subscribe(new Subscriber<Object>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                        }

                        @Override
                        public void onNext(Object o) {
                        }
                    });
        }
    }

    //添加分享记录
    private void addShare() {
        // Records the share first; the page's share script only runs after this succeeds.
        mutualService.addShare(GsonUtil.toJson(new AddArticleRead("1", id)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new HttpSimpleResponseFlatMapFun1<>())
                .subscribe(new Subscriber<AddShare>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showShortToast(MArticleDetailActivity.this, "分享失败");
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(AddShare bean) {
                        // Runs the page's share() function. The share menu itself opens only when
                        // shouldOverrideUrlLoading receives a URL containing the share marker.
                        wvDetail.loadUrl("javascript:share()");
                        time = bean.time;
                    }
                });
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWeb() {

        WebSettings webSetting = wvDetail.getSettings();
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setJavaScriptEnabled(true);


        //获取屏幕的分辨率，判断缩放的级别，使上述边界效果接近显示完整
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Only low, medium and high densities change the zoom; any other density keeps the WebView
        // default.
        int mDensity = metrics.densityDpi;
        if (mDensity == DisplayMetrics.DENSITY_LOW) {
            webSetting.setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
        } else if (mDensity == DisplayMetrics.DENSITY_MEDIUM) {
            webSetting.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        } else if (mDensity == DisplayMetrics.DENSITY_HIGH) {
            webSetting.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        }


        // With no network, the page is never loaded and no WebViewClient is installed.
        if (NetWorkUtil.isAvailable(this)) {
            CookieManager cm = CookieManager.getInstance();
            cm.setAcceptCookie(true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Clears old session cookies first so that only the OkHttp cookies copied below
                // are sent with the page.
                cm.removeSessionCookies(new ValueCallback<Boolean>() {
                    @Override
                    public void onReceiveValue(Boolean value) {
                    }
                });
            } else {
                cm.removeSessionCookie();
            }
            // Assumes the OkHttp client's cookie jar is a JavaNetCookieJar; any other kind makes
            // this cast throw.
            JavaNetCookieJar cookieJar = (JavaNetCookieJar) RetrofitUtil.getOkHttpClient().cookieJar();
            List<Cookie> cookies = cookieJar.loadForRequest(HttpUrl.parse(mUrl));
            for (Cookie cookie : cookies) {
                cm.setCookie(mUrl, cookie.toString());
            }
            // Commits the copied cookies before loadUrl. API 21 and above flush CookieManager,
            // older versions sync through CookieSyncManager.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                CookieManager.getInstance().flush();
            } else {
                CookieSyncManager.createInstance(this);
                CookieSyncManager.getInstance().sync();
            }
            wvDetail.loadUrl(mUrl);
            wvDetail.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                    if (s.contains("#share_article#>")) {
                        String[] tmp = s.split("#share_article#>");
                        String[] data = tmp[tmp.length - 1].split("name=|\\@logo=|\\@desc=|\\@url=");
                        String name = data[1];
                        String imgUrl = data[2];
                        String msg = data[3];
                        String shareUrl = data[4];
                        share(name, shareUrl + "&time=" + time, imgUrl, msg, "");
                    } else {
                        if (isCanNavigate) {
                            wvDetail.loadUrl(s);
                            isCanNavigate = false;
                        }
                    }
                    // Returns true for every URL, so the WebView never navigates by itself; only
                    // the explicit loadUrl above changes the page.
                    return true;
                }
            });

        }
    }

    @Override
    protected void initEvent() {

    }

    @OnClick(R.id.tv_action_bar_right)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_action_bar_right:
                addShare();
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_article_detail;
    }

    /**
     * An empty platformName opens the full menu; a non-empty one sends the share straight to that
     * platform.
     */
    private void share(final String name, final String shareUrl, String imgUrl, final String msg, final String platformName) {
        ShareSDK.initSDK(this);
        OnekeyShare oks = new OnekeyShare();

        oks.addHiddenPlatform(SinaWeibo.NAME);
        oks.addHiddenPlatform(WechatFavorite.NAME);
        oks.addHiddenPlatform(QQ.NAME);
        oks.addHiddenPlatform(QZone.NAME);
        oks.addHiddenPlatform(ShortMessage.NAME);

        //客户端回调
        oks.setCallback(new PlatformActionListener() {
            public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
                Logger.i(platform.getName() + "分享成功");
            }

            public void onError(Platform platform, int action, Throwable throwable) {
                // Only the first attempt (empty platformName) retries, using the app logo image
                // and the failed platform. The retry carries a platform name, so a second failure
                // does not retry again.
                if (StringUtils.isEmpty(platformName)) {
                    share(name, shareUrl, APIConstants.getImageUrl("images/icons_logo.png"), msg, platform.getName());
                }
            }

            public void onCancel(Platform platform, int action) {
                Logger.i(platform.getName() + "取消分享");
            }
        });
        //标题
        oks.setTitle(name);
        //分享网址
        oks.setTitleUrl(shareUrl);

        //内容
        oks.setText(msg);

        //分享图片
        oks.setImageUrl(imgUrl);

        //连接
        oks.setUrl(shareUrl);

        //网友评论
        oks.setComment("");

        oks.setSite("");

        oks.setSiteUrl(shareUrl);

        if (!StringUtils.isEmpty(platformName)) {
            oks.setPlatform(platformName);
        }
        // 显示分享菜单
        oks.show(this);
    }

    /**
     * Loads anim_loading with a linear interpolator so the animation runs at a constant speed on
     * the loading image.
     */
    private void startLoadingAnimation() {
        mAnim = AnimationUtils.loadAnimation(this, R.anim.anim_loading);
        mAnim.setInterpolator(new LinearInterpolator());
        ivLoading.startAnimation(mAnim);
    }

    @Override
    protected void onDestroy() {
        // The WebView is torn down before super.onDestroy.
        destroyWebView();
        super.onDestroy();
    }

    public void destroyWebView() {
        if (wvDetail != null) {
            wvDetail.clearHistory();
            wvDetail.clearCache(true);
            // Loads a blank page to stop the current one before freeing and destroying. Setting
            // the field to null makes repeated calls do nothing.
            wvDetail.loadUrl("about:blank");
            wvDetail.freeMemory();
            wvDetail.destroy();
            wvDetail = null;
        }
    }

}
