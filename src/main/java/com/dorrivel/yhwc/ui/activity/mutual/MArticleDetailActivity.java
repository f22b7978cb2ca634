/*
 * Shows an article in an X5WebView. init reads the url, read status and article id from the
 * intent, reports the article as read when its status is 0, and loads the url with the session
 * synced, but only if the network is available. The share icon calls the addShare API; on success
 * it stores the returned time and runs the page's share() script. When the page navigates to a URL
 * carrying the "#share_article#>" marker, the web client parses out title, image, description and
 * link and opens the share sheet with time appended to the link.
 */
package com.dorrivel.yhwc.ui.activity.mutual;

import android.annotation.SuppressLint;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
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
import cn.sharesdk.wechat.favorite.WechatFavorite;

import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.base.BaseActivity;
import com.dorrivel.yhwc.base.BaseSubscriber;
import com.dorrivel.yhwc.base.RequestResultException;
import com.dorrivel.yhwc.base.flowable.HttpResultTransformer;
import com.dorrivel.yhwc.base.lifecycle.RxLifecycleUtils;
import com.dorrivel.yhwc.data.model.params.shop.AddArticleRead;
import com.dorrivel.yhwc.data.model.response.shop.AddShare;
import com.dorrivel.yhwc.data.service.ShopService;
import com.dorrivel.yhwc.ui.view.SimpleWebViewClient;
import com.dorrivel.yhwc.ui.view.X5WebView;
import com.dorrivel.yhwc.util.APIConstants;
import com.dorrivel.yhwc.util.CookieUtils;
import com.dorrivel.yhwc.util.GsonUtil;
import com.dorrivel.yhwc.util.NetWorkUtil;
import com.dorrivel.yhwc.util.RetrofitUtil;
import com.dorrivel.yhwc.util.StringUtils;
import com.dorrivel.yhwc.util.ToastUtil;
import com.orhanobut.logger.Logger;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import java.util.HashMap;

/**
 * 文章详情页面
 */

public class MArticleDetailActivity extends BaseActivity {

    /**
     * Intent extra keys read in init for the url, the read status and the article id.
     */
    public static final String LINK = "link";
    public static final String STATUS = "status";
    public static final String ARTICLE_ID = "article_id";
    private String mUrl;
    @BindView(R.id.detail_x5_web)
    X5WebView x5WebView;
    @BindView(R.id.iv_loading)
    ImageView ivLoading;
    private Animation mAnim;
    /**
     * 0 means unread; it is also the default when the extra is missing, so a missing extra
     * triggers the read report.
     */
    private int status = 0;
    private ShopService shopService;
    /**
     * Allows one loadUrl for a non-share URL caught by the web client; later ones skip the loadUrl
     * call.
     */
    private boolean isCanNavigate = true;
    private String id;// 文章id
    /**
     * Set from the addShare response and appended to the shared link as "&time="; null until
     * addShare succeeds.
     */
    private String time;//分享时间

    @Override
    public void init(Bundle savedInstanceState) {
        getWindow().setFormat(PixelFormat.TRANSPARENT);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        shopService = RetrofitUtil.get().create(ShopService.class);
        mUrl = getIntent().getStringExtra(LINK);
        status = getIntent().getIntExtra(STATUS, 0);
        id = getIntent().getStringExtra(ARTICLE_ID);
        // 判断阅读状态
        markReadIfUnread();
        initX5Web();
    }
    // 阅读状态
    private void markReadIfUnread() {
        // Runs only for status 0; success is ignored and errors are only printed, so the page
        // loads either way.
        if (status == 0) {
            AddArticleRead addArticleRead = new AddArticleRead("1", id);
            shopService.addArticleRead(GsonUtil.toJson(addArticleRead))
                    .compose(new HttpResultTransformer<String>())
                    .as(RxLifecycleUtils.bindLifecycle(this))
                    .subscribe(new BaseSubscriber<String>(this) {

                        @Override
                        public void success(String response) {

                        }

                        @Override
                        public void error(RequestResultException throwable) {
                            throwable.getThrowable().printStackTrace();
                        }
                    });
        }
    }
    // 分享
    private void addShare() {
        // Sends the same AddArticleRead payload as the read report, but to addShare.
        AddArticleRead addArticleRead = new AddArticleRead("1", id);
        shopService.addShare(GsonUtil.toJson(addArticleRead))
                .compose(new HttpResultTransformer<>())
                .as(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<AddShare>(this) {

                    @Override
                    public void success(AddShare share) {
                        // Hands over to the page's share() script; the time kept here is what
                        // later gets attached to the shared link.
                        x5WebView.loadUrl("javascript:share()");
                        time = share.time;
                    }

                    @Override
                    public void error(RequestResultException throwable) {
                        ToastUtil.showShortToast(MArticleDetailActivity.this, "分享失败");
                        throwable.getThrowable().printStackTrace();
                    }
                });
    }
    @SuppressLint("SetJavaScriptEnabled")
    private void initX5Web() {
        WebSettings webSetting = x5WebView.getSettings();
        // JavaScript must be on because sharing depends on calling share() in the page.
        webSetting.setJavaScriptEnabled(true);

        webSetting.setSupportZoom(true);
        webSetting.setUseWideViewPort(true);
        webSetting.setLoadWithOverviewMode(true);
        // No cache, so each open fetches the page again.
        webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSetting.setRenderPriority(WebSettings.RenderPriority.HIGH);
        x5WebView.getSettings().setBlockNetworkImage(false);

        // Without network neither the page nor the web client is set up, and the view stays empty.
        if (NetWorkUtil.isAvailable(this)) {
            // Runs before loadUrl so the synced cookies are in place for the first request.
            CookieUtils.syncTokenSession(this, x5WebView, mUrl);

            x5WebView.loadUrl(mUrl);

            x5WebView.setWebViewClient(new SimpleWebViewClient(){


                @Override
                public void simpleWebViewShouldOverrideUrlLoading(WebView webView, String url) {
                    // 自定义h5跳本地
                    if(url.contains("#share_article#>")){
                        // For "x#share_article#>name=T@logo=L@desc=D@url=U", the last piece after
                        // the marker is split by the key pattern into ["", "T", "L", "D", "U"], so
                        // indexes 1 to 4 are title, image, message and link; a string missing a
                        // key yields fewer pieces and these index reads throw.
                        String[] split1 = url.split("#share_article#>");
                        String urls = split1[split1.length-1];
                        String[] split = urls.split("name=|\\@logo=|\\@desc=|\\@url=");
                        String title = split[1];
                        String img = split[2];
                        String msg = split[3];
                        String url1 = split[4];
                        // 分享
                        share(title, url1 + "&time=" + time, img, msg, "");
                    }else {
                        // Only the first non-share URL is loaded; the flag then stays false for
                        // the rest of the activity.
                        if (isCanNavigate){
                            x5WebView.loadUrl(url);
                            isCanNavigate=false;
                        }
                    }
                }
            });
        }
    }

    @Override
    public void initEvent() {

    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_article_detail;
    }

    @OnClick(R.id.iv_share)
    public void onClick(View view) {
        // 调用后台分享接口,后台返回时间戳,作为分享成功标识
        addShare();
    }

    // 分享
    // platformName 非空时直接分享到该平台,在onError回调中用默认图片重试
    private void share(final String title, final String url, final String img, final String msg, String platformName) {
        // An empty platformName opens the chooser with four platforms hidden; a non-empty one
        // shares straight to that platform.
        ShareSDK.initSDK(this);
        OnekeyShare oks = new OnekeyShare();

        oks.addHiddenPlatform(SinaWeibo.NAME);
        oks.addHiddenPlatform(WechatFavorite.NAME);
        oks.addHiddenPlatform(QQ.NAME);
        oks.addHiddenPlatform(ShortMessage.NAME);

        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                Logger.i(platform.getName() + "分享成功");
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                // Retries once on the same platform with the default logo as the image.
                if (StringUtils.isEmpty(platformName)) {
                    // The retry passes a platform name, so a second failure goes to the else
                    // branch and only logs; this limits the recursion to a single level.
                    share(title, url, APIConstants.SYSTEM_IMG_URL + "images/icons_logo.png", msg, platform.getName());
                } else {
                    Logger.i(platform.getName() + "分享失败");
                }
            }

            @Override
            public void onCancel(Platform platform, int i) {
                Logger.i(platform.getName() + "取消分享");
            }
        });
        // title标题，印象笔记、邮箱、信息、微信、人人网、QQ和QQ空间使用
        oks.setTitle(title);
        // titleUrl是标题的网络链接，QQ和QQ空间等使用
        oks.setTitleUrl(url);
        // text是分享文本，所有平台都需要这个字段
        oks.setText(msg);
        // imageUrl是图片的网络路径，新浪微博、人人网、QQ空间和Linked-In支持此字段
        oks.setImageUrl(img);
        // url仅在微信（包括好友和朋友圈）中使用
        oks.setUrl(url);
        // comment是我对这条分享的评论，仅在人人网和QQ空间使用
        oks.setComment("");
        // site是分享此内容的网站名称，仅在QQ空间使用
        oks.setSite("");
        // siteUrl是分享此内容的网站地址，仅在QQ空间使用
        oks.setSiteUrl(url);
        // Setting a platform skips the chooser and goes straight to that platform.
        if (!StringUtils.isEmpty(platformName)) {
            oks.setPlatform(platformName);
        }
        // 启动分享GUI
        oks.show(this);
    }

    private void startLoadingAnimation() {
        mAnim = AnimationUtils.loadAnimation(this, R.anim.anim_loading);
        // 使动画的变化速率恒定
        mAnim.setInterpolator(new LinearInterpolator());
        // 播放加载动画
        ivLoading.startAnimation(mAnim);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
