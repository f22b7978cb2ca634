/*
 * Shows the shop page in an X5 web view and routes some web links back to native screens. init
 * fetches the shop center info, and only on success stores shopCenter and calls initX5Web.
 * initX5Web configures the settings, syncs the session cookies, loads mUrl and installs a client
 * that checks each URL. Product-marker URLs open DetailActivity, share-marker URLs are parsed into
 * a name, description and link for the one-key share dialog, and any other URL loads in place. The
 * share icon runs the page's share() JavaScript function, but only after shopCenter has loaded.
 */
package com.dorrivel.yhwc.ui.activity.mutual;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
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
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.base.BaseActivity;
import com.dorrivel.yhwc.base.BaseSubscriber;
import com.dorrivel.yhwc.base.RequestResultException;
import com.dorrivel.yhwc.base.flowable.HttpResultLoadingTransformer;
import com.dorrivel.yhwc.base.lifecycle.RxLifecycleUtils;
import com.dorrivel.yhwc.data.model.response.shop.ShopCenter;
import com.dorrivel.yhwc.data.service.ShopService;
import com.dorrivel.yhwc.ui.activity.shop.DetailActivity;
import com.dorrivel.yhwc.ui.view.SimpleWebViewClient;
import com.dorrivel.yhwc.ui.view.X5WebView;
import com.dorrivel.yhwc.util.APIConstants;
import com.dorrivel.yhwc.util.CookieUtils;
import com.dorrivel.yhwc.util.NetWorkUtil;
import com.dorrivel.yhwc.util.RetrofitUtil;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import java.util.HashMap;

public class MShopActivity extends BaseActivity
{
    @BindView(R.id.detail_x5_web)
    X5WebView x5WebView;
    @BindView(R.id.iv_share)
    ImageView ivShare;

    private String mUrl;
    /**
     * Set only by a successful shop info request; the share icon does nothing while this is null.
     */
    private ShopCenter shopCenter;

    @Override
    public int getLayoutRes()
    {
        return R.layout.activity_m_my_shop;
    }

    @Override
    public void init(Bundle savedInstanceState)
    {
        // A translucent window format plus adjust-resize lets the layout shrink while the keyboard
        // is shown, and the keyboard starts hidden.
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE|
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        // The page is loaded only after the shop info request succeeds; the error handler is
        // empty, so on failure the web view stays blank.
        mUrl = APIConstants.WEB_ROOT + "index.php/_CLIENT/Shop/info";

        RetrofitUtil.get().create(ShopService.class).getShopCenterInfo()
                .compose(new HttpResultLoadingTransformer<ShopCenter>())
                .as(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<ShopCenter>(this) {
                    @Override
                    public void success(ShopCenter shopCenter)
                    {
                        MShopActivity.this.shopCenter = shopCenter;
                        initX5Web();
                    }

                    @Override
                    public void error(RequestResultException resultException)
                    {

                    }
                });
    }

    @Override
    public void initEvent()
    {

    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initX5Web()
    {
        WebSettings webSetting = x5WebView.getSettings();
        //允许JS执行
        webSetting.setJavaScriptEnabled(true);
        //允许缩放
        webSetting.setSupportZoom(true);
        //设置自适应屏幕，两者合用
        webSetting.setUseWideViewPort(true);
        //将图片调整到适合webView的大小
        webSetting.setLoadWithOverviewMode(true);
        //不使用缓存
        webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSetting.setRenderPriority(WebSettings.RenderPriority.HIGH);
        x5WebView.getSettings().setBlockNetworkImage(false);

        // Without a network connection nothing is loaded and no URL-handling client is installed.
        if (NetWorkUtil.isAvailable(this)) {
            // The cookies are synced before loadUrl so that the first page request already carries
            // the session.
            CookieUtils.syncTokenSession(this, x5WebView, mUrl);
            x5WebView.loadUrl(mUrl);

            // 版本号
            try {
                getPackageManager().getPackageInfo(getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

            x5WebView.setWebViewClient(new SimpleWebViewClient() {
                @Override
                public void simpleWebViewShouldOverrideUrlLoading(WebView webView, String url)
                {
                    // Takes the text after the last marker and then after "id=", and parses it as
                    // an int; e.g. a URL ending in "product_id#>?id=42" gives 42. A non-numeric id
                    // makes Integer.parseInt throw NumberFormatException.
                    if (url.contains("product_id#>")) {
                        String[] productPaths = url.split("product_id#>");// 切割
                        String product_id = productPaths[productPaths.length - 1].split("id=")[1];  // 获得商品ID
                        Intent intent = new Intent(MShopActivity.this, DetailActivity.class);
                        // The same product id goes both into an int extra named "product_id" and
                        // into a bundle under "id".
                        intent.putExtra("product_id", Integer.parseInt(product_id));
                        Bundle bundle = new Bundle();
                        bundle.putInt("id", Integer.parseInt(product_id));
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else if (url.contains("#share_shop#>")) {
                        String[] pathArray = url.split("#share_shop#>");
                        // Splits on any of "name=", "@desc=" or "@url=", so a tail of the form
                        // "name=A@desc=B@url=C" yields ["", "A", "B", "C"]; the empty first
                        // element is why the reads start at index 1.
                        String[] paramArray = pathArray[pathArray.length - 1].split("name=|\\@desc=|\\@url=");

                        String name = paramArray[1];
                        String desc = paramArray[2];
                        String shareUrl = paramArray[3];

                        share(name, shareUrl, desc);
                    } else {
                        // Any other URL loads in the same web view, so navigation stays inside
                        // this screen.
                        x5WebView.loadUrl(url);
                    }
                }
            });
        }
    }

    @OnClick({R.id.iv_share})
    public void share(View view)
    {
        if (shopCenter != null) {
            x5WebView.loadUrl("javascript:share()");
        }
    }

    /**
     * Opens the one-key share menu with the Weibo, WeChat Favorite, QQ and SMS platforms hidden,
     * so none of these four appear as targets.
     */
    private void share(final String name, final String url, final String content)
    {
        ShareSDK.initSDK(this);
        OnekeyShare oks = new OnekeyShare();
        oks.addHiddenPlatform(SinaWeibo.NAME);
        oks.addHiddenPlatform(WechatFavorite.NAME);
        oks.addHiddenPlatform(QQ.NAME); // qq
        oks.addHiddenPlatform(ShortMessage.NAME);

        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap)
            {

            }

            // When a WeChat-family platform fails, the share is retried directly on that platform
            // as a web-page share using the same title, text and URL, and the retry reports back
            // to this same listener.
            @Override
            public void onError(Platform platform, int i, Throwable throwable)
            {
                throwable.printStackTrace();

                String platName = platform.getName();
                if (platName.equals(Wechat.NAME) || platName.equals(WechatMoments.NAME) ||
                        platName.equals(WechatFavorite.NAME)) {
                    Platform shareTextPlat = null;
                    if (platName.equals(Wechat.NAME)) {
                        // 设置微信
                        shareTextPlat = ShareSDK.getPlatform(Wechat.NAME);
                    } else if (platName.equals(WechatMoments.NAME)) {
                        // 设置朋友圈
                        shareTextPlat = ShareSDK.getPlatform(WechatMoments.NAME);
                    } else if (platName.equals(WechatFavorite.NAME)) {
                        // 设置微信收藏
                        shareTextPlat = ShareSDK.getPlatform(WechatFavorite.NAME);
                    }

                    Platform.ShareParams sp = new Platform.ShareParams();
                    sp.setTitle(name);
                    sp.setText(content);
                    sp.setUrl(url);
                    sp.setShareType(Platform.SHARE_WEBPAGE);

                    if (shareTextPlat != null) {
                        shareTextPlat.setPlatformActionListener(this);
                        shareTextPlat.share(sp);
                    }
                }
            }

            @Override
            public void onCancel(Platform platform, int i)
            {

            }
        });

        oks.setTitle(name);
        oks.setTitleUrl(url);
        oks.setText(content);
        // The thumbnail is always the app logo from the system image host, whatever shop is being
        // shared.
        oks.setImageUrl(APIConstants.SYSTEM_IMG_URL + "images/icons_logo.png");
        oks.setUrl(url);
        oks.setComment("");
        oks.setSite("");
        oks.setSiteUrl(url);
        oks.show(this);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
    }
}
