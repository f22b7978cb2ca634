/*
 * Shows one product's detail page in a WebView and links it to native cart, favourite, share, map
 * and shop screens. The native buttons call JavaScript functions in the page, and the page answers
 * by navigating to marker URLs. The WebView client catches these, decodes them and splits them
 * into cart items, share data, coordinates or shop ids. A JSON cart list stored under
 * "LocalCarList" in shared preferences links the add-to-cart parsing, getCartCount and
 * getCartData; when logged in, that list is sent to the server and reset to "[]" on success. init
 * must run first, because it sets id, the preferences and the services that every later method
 * uses.
 */
package com.dorrivel.yhwc.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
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
import android.widget.TextView;
import android.widget.Toast;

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

import com.google.gson.reflect.TypeToken;
import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.base.BaseActivity;
import com.dorrivel.yhwc.base.JsonCallBack;
import com.dorrivel.yhwc.base.n.HttpSimpleResponseFlatMapFun1;
import com.dorrivel.yhwc.bean.Cart;
import com.dorrivel.yhwc.bean.CartAmount;
import com.dorrivel.yhwc.bean.ResponseMessage;
import com.dorrivel.yhwc.bean.model.params.mutual.AddArticleRead;
import com.dorrivel.yhwc.bean.model.response.mutual.AddShare;
import com.dorrivel.yhwc.dataService.CartService;
import com.dorrivel.yhwc.dataService.UserService;
import com.dorrivel.yhwc.dataService.n.MutualService;
import com.dorrivel.yhwc.ui.activity.n.MainActivity;
import com.dorrivel.yhwc.util.APIConstants;
import com.dorrivel.yhwc.util.ActivityManager;
import com.dorrivel.yhwc.util.GsonUtil;
import com.dorrivel.yhwc.util.NetWorkUtil;
import com.dorrivel.yhwc.util.RetrofitUtil;
import com.dorrivel.yhwc.util.SharePreferencesUtil;
import com.dorrivel.yhwc.util.StringUtils;
import com.dorrivel.yhwc.util.ToastUtil;
import com.orhanobut.logger.Logger;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Cookie;
import okhttp3.HttpUrl;
import okhttp3.JavaNetCookieJar;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Description : 产品详情
 */

public class DetailActivity extends BaseActivity {


    @BindView(R.id.add_cart)
    TextView addCart;
    @BindView(R.id.buy)
    TextView buy;
    @BindView(R.id.detail_share)
    ImageView detailShare;
    @BindView(R.id.car_count)
    TextView carCount;
    @BindView(R.id.detail_cart)
    ImageView detailCart;
    @BindView(R.id.detail_fav)
    ImageView detailFav;
    @BindView(R.id.detail_web)
    WebView detailWeb;
    @BindView(R.id.iv_loading)
    ImageView ivLoading;
    @BindView(R.id.top_bar)
    Toolbar topBar;

    /**
     * Loaded and started in startLoadingAnimation; no shown code stops it or hides ivLoading.
     */
    private Animation mAnim;
    /**
     * Built in initWeb as DETAIL_PAGE + id + "/android/" + versionName; it stays "" when there is
     * no network or the package lookup fails.
     */
    private String path = "";//商品详情
    private UserService userService;
    /**
     * Read from the "id" extra in init, so it defaults to 0 when missing; the inner cart and buy
     * parsers declare a local id that shadows this field.
     */
    private int id;//商品id
    /**
     * Re-read from preferences on every intercepted navigation, so a login made meanwhile in
     * LoginActivity is seen by the favourite branch.
     */
    private String account = "";
    private String password = "";
    /**
     * Together with account and password, decides in the favourite branch whether the user is sent
     * to login; an empty value counts as absent.
     */
    private String accessToken = "";
    /**
     * Shared preferences wrapper that holds the login flag, the credentials and the local cart
     * JSON read and written across this class.
     */
    public SharePreferencesUtil sharePreferencesUtil;
    private CartService cartService;
    private MutualService mutualService;
    /**
     * Set from the AddShare response in addShare, then appended as "&time=" to the URL shared from
     * the share_product marker.
     */
    private String time;
    /**
     * Taken from the "mShop" extra, default false, and only forwarded unchanged to
     * ShopInfoActivity.
     */
    private boolean mShop;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_detail_n;
    }

    @Override
    protected int getToolbarId() {
        return R.id.top_bar;
    }

    @Override
    protected void init() {
        // The starting intent must carry extras; only "id" is required, and "mShop" falls back to
        // false.
        Bundle mBundle = getIntent().getExtras();
        id = mBundle.getInt("id");
        mShop = mBundle.getBoolean("mShop",false);
        sharePreferencesUtil = new SharePreferencesUtil(getApplicationContext(), MODE_PRIVATE);
        account = sharePreferencesUtil.getString("account", "");
        password = sharePreferencesUtil.getString("password", "");
        mutualService = RetrofitUtil.get().create(MutualService.class);
        cartService = new CartService();
        userService = new UserService();
        // initWeb must follow the assignment of id, because the page path and the shared goods URL
        // are built from it; the badge and favourite refresh only need the services created above.
        initWeb();
        startLoadingAnimation();
        // Runs before any item is added, so the badge first shows either the server amount or the
        // sum of the locally stored cart.
        getCartCount();
        checkIsFav();
    }

    private void startLoadingAnimation() {
        mAnim = AnimationUtils.loadAnimation(this, R.anim.anim_loading);
        // A linear interpolator keeps the loading animation at a constant rate instead of easing
        // in and out.
        mAnim.setInterpolator(new LinearInterpolator());
        ivLoading.startAnimation(mAnim);
    }

    @Override
    protected void initEvent() {
    }

    @OnClick({R.id.buy, R.id.add_cart, R.id.detail_share, R.id.detail_cart, R.id.detail_fav})
    public void onClick(View view) {
        // Buy, add-to-cart and share are not handled natively: each calls a function in the loaded
        // page, and the page's reply arrives as a navigation that shouldOverrideUrlLoading parses.
        switch (view.getId()) {
            case R.id.buy://立即购买
                Logger.i("buy");
                detailWeb.loadUrl("javascript:buy()");
                break;
            case R.id.add_cart://加入购物车
                Logger.i("add_cart");
                detailWeb.loadUrl("javascript:add_to_cart()");
                break;
            case R.id.detail_share://分享
                detailWeb.loadUrl("javascript:is_shop_pro()");
                break;
            case R.id.detail_cart://购物车
                // MainActivity is started and this activity finished before the cast, so
                // ActivityManager's last activity must be a MainActivity by then, or the cast
                // throws.
                startActivity(new Intent(mContext, MainActivity.class));
                finish();
                ((MainActivity) ActivityManager.getInstance().lastActivity()).switchTab(R.string.car);
                break;
            case R.id.detail_fav://收藏
                // The selected state of detailFav mirrors the favourite status; checkIsFav sets it
                // at start, and only these success callbacks flip it.
                if (!detailFav.isSelected()) {
                    // An "error" message type is treated as not logged in and opens LoginActivity;
                    // network errors are ignored, which leaves the icon unchanged.
                    userService.addFavourites(String.valueOf(id), new JsonCallBack<String>() {
                        @Override
                        public void onError(Call call, Exception e, int id) {

                        }

                        @Override
                        public void onSuccess(String json, ResponseMessage responseMessage, String response, int id) {
                            if (responseMessage.getMessageType().equals("error")) {
                                startActivity(new Intent(DetailActivity.this.mContext, LoginActivity.class));
                            } else {
                                detailFav.setSelected(true);
                                Toast.makeText(DetailActivity.this, "收藏成功", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                } else {
                    // Same flow as adding, but a success clears the selection; the id is sent as a
                    // string.
                    userService.deleteFavourites(String.valueOf(id),0, new JsonCallBack<String>() {
                        @Override
                        public void onError(Call call, Exception e, int id) {

                        }

                        @Override
                        public void onSuccess(String json, ResponseMessage responseMessage, String response, int id) {
                            if (responseMessage.getMessageType().equals("error")) {
                                startActivity(new Intent(DetailActivity.this.mContext, LoginActivity.class));
                            } else {
                                detailFav.setSelected(false);
                                Toast.makeText(DetailActivity.this, "取消收藏", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }
                break;
        }
    }

    //初始化WebSettings
    @SuppressLint("SetJavaScriptEnabled")
    private void initWeb() {
        //获得WebSettings 对象
        WebSettings settings = detailWeb.getSettings();
        // Overview mode zooms out so the page width fits the screen on first load.
        settings.setLoadWithOverviewMode(true);//设置相对加载模式
        //详情页自适应屏幕大小
        settings.setJavaScriptEnabled(true);
        // Picks a default zoom from the screen density: low maps to CLOSE, medium to MEDIUM and
        // high to FAR. Any other bucket, such as xhdpi at 320 dpi, keeps the WebView default.
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int mDensity = metrics.densityDpi;
        if (mDensity == DisplayMetrics.DENSITY_LOW) {
            settings.setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
        } else if (mDensity == DisplayMetrics.DENSITY_MEDIUM) {
            settings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        } else if (mDensity == DisplayMetrics.DENSITY_HIGH) {
            settings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        }
        // Without a network connection, no page is loaded and no WebView client is set, so none of
        // the marker handling below is active.
        if (NetWorkUtil.isAvailable(this)) {
            try {
                PackageManager pm = mContext.getPackageManager();
                PackageInfo pi = pm.getPackageInfo(mContext.getPackageName(), 0);
                // For example, id 42 with versionName "2.1.0" gives DETAIL_PAGE followed by
                // "42/android/2.1.0".
                path = APIConstants.DETAIL_PAGE + id + "/android/" + pi.versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            // Session cookies are removed first, so the page only receives the cookies copied next
            // from the OkHttp client; this lets the page share the app's HTTP session.
            CookieManager cm = CookieManager.getInstance();
            cm.setAcceptCookie(true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                cm.removeSessionCookies(new ValueCallback<Boolean>() {
                    @Override
                    public void onReceiveValue(Boolean value) {

                    }
                });
            } else {
                cm.removeSessionCookie();
            }
            // The cast requires the Retrofit OkHttp client to use a JavaNetCookieJar; each cookie
            // it would send to path is then written into the WebView's CookieManager under the
            // same URL.
            JavaNetCookieJar cookieJar = (JavaNetCookieJar) RetrofitUtil.getOkHttpClient().cookieJar();
            List<Cookie> itemsForRequest = cookieJar.loadForRequest(HttpUrl.parse(path));
            for (Cookie item : itemsForRequest) {
                cm.setCookie(path, item.toString());
            }
            //刷入所有的cookie
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Persists the copied cookies before loading; older APIs need CookieSyncManager,
                // which must be created before getInstance returns it.
                CookieManager.getInstance().flush();
            } else {
                CookieSyncManager.createInstance(this);
                CookieSyncManager.getInstance().sync();
            }
            detailWeb.loadUrl(path);
            detailWeb.setWebViewClient(new WebViewClient() {
                // Joins the stream's lines with "\n", so the result ends in a newline. An
                // IOException stops reading and returns the text read so far.
                public String convertToString(InputStream inputStream) {
                    StringBuffer string = new StringBuffer();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
                    String line;
                    try {
                        while ((line = reader.readLine()) != null) {
                            string.append(line).append("\n");
                        }
                    } catch (IOException e) {

                    }
                    return string.toString();
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String requestUrl) {
                    account = sharePreferencesUtil.getString("account", "");
                    password = sharePreferencesUtil.getString("password", "");
                    try {
                        // Escapes each "%" that is not followed by two hex digits, so URLDecoder
                        // does not throw. For example, "50%off" becomes "50%25off" and decodes
                        // back to "50%off". Decoding also turns "+" into a space.
                        requestUrl = requestUrl.replaceAll("%(?![0-9a-fA-F]{2})", "%25");
                        requestUrl = URLDecoder.decode(requestUrl, "utf-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    Log.e("url", requestUrl);
                    // Buying needs both the isLogin flag and APIConstants.LOGIN_INFO; if either is
                    // missing, the user goes to LoginActivity and nothing is parsed.
                    if (requestUrl.contains("#buy#>id")) {//立即购买
                        if (!sharePreferencesUtil.getBoolean("isLogin",false) || APIConstants.LOGIN_INFO == null) {
                            startActivity(new Intent(mContext, LoginActivity.class));
                        } else {
                            // The expected payload is
                            // id=..&qty=..&pname=..&imgurl=..&price=..&val_<sku>&cor_<corp>&cor_name=..&attr_sku=..&freight=...
                            // replaceAll removes every "id=" in it, including any inside the image
                            // URL, and each split below takes the segment before the next key.
                            String temp = requestUrl.split("#buy#>")[1].replaceAll("id=", "");
                            Cart.ListDateBean bean = new Cart.ListDateBean();
                            String[] temps = temp.split("&qty=");
                            String id = temps[0];
                            bean.setProductId(id);
                            temps = temps[1].split("&pname=");
                            String qty = temps[0];
                            bean.setQuantity(qty);
                            temps = temps[1].split("&imgurl=");
                            String pName = temps[0];
                            bean.setProductName(pName);
                            temps = temps[1].split("&price=");
                            String imgUrl = temps[0];
                            bean.setImgGoods(imgUrl);
                            temps = temps[1].split("&val_");
                            String totalPrice = temps[0];
                            // Thousands separators are dropped from the price, so "1,299.00"
                            // becomes "1299.00".
                            totalPrice = totalPrice.replace(",", "");
                            bean.setPrice(totalPrice);
                            // Splitting on "&cor_" gives three parts: the sku id, the corporation
                            // id and "name=...&attr_sku=...&freight=...", because the name key
                            // also begins with "cor_".
                            temps = temps[1].split("&cor_");
                            String valId = temps[0];
                            String corId = temps[1];
                            bean.setSkuId(valId);
                            bean.setCorporationId(corId);
                            // The corporation name is the text after the first "name=" up to
                            // "&attr_sku="; the remainder is split into sku attributes and
                            // freight.
                            temps = temps[2].split("name=")[1].split("&attr_sku=");
                            String corName = temps[0];
                            bean.setCorporationName(corName);
                            temps = temps[1].split("&freight=");
                            bean.setFreight(temps[1]);
                            if (!temps[0].equals("")) {
                                // Each ";" item must be "value:name". For example,
                                // "Red:Color;XL:Size" gives two SkuItemBeans, with attrValue Red
                                // and XL and skuName Color and Size. An item without ":" throws.
                                temps = temps[0].split(";");
                                List<Cart.ListDateBean.SkuItemBean> skuList = new ArrayList<>();
                                for (int i = 0; i < temps.length; i++) {
                                    Cart.ListDateBean.SkuItemBean skuItemBean = new Cart.ListDateBean.SkuItemBean();
                                    String[] tempSku = temps[i].split(":");
                                    skuItemBean.setAttrValue(tempSku[0]);
                                    skuItemBean.setSkuName(tempSku[1]);
                                    skuList.add(skuItemBean);
                                }
                                bean.setSkuItem(skuList);
                            }
                            // The single parsed item is wrapped in a one-element list and passed
                            // as JSON under "buy_cart_list", with "isbuy" true, to
                            // OrderCreateActivity.
                            Intent intent = new Intent(DetailActivity.this.mContext, OrderCreateActivity.class);
                            List<Cart.ListDateBean> tempList = new ArrayList<>();
                            tempList.add(bean);
                            intent.putExtra("buy_cart_list", GsonUtil.toJson(tempList));
                            intent.putExtra("isbuy", true);
                            startActivity(intent);
                        }
                    } else if (requestUrl.contains("#add_to_cart#>id")) {//加入购物车
                        // No login is required here. The key order differs from buy: id, qty,
                        // price, pname and imgurl, then "&&val_" or "&val_", then the same
                        // corporation, attribute and freight keys. The price keeps its commas.
                        String temp = requestUrl.split("#add_to_cart#>")[1].replaceAll("id=", "");
                        Cart.ListDateBean bean = new Cart.ListDateBean();
                        String[] temps = temp.split("&qty=");
                        String id = temps[0];
                        bean.setProductId(id);
                        temps = temps[1].split("&price=");
                        String qty = temps[0];
                        bean.setQuantity(qty);
                        temps = temps[1].split("&pname=");
                        String totalPrice = temps[0];
                        bean.setPrice(totalPrice);
                        temps = temps[1].split("&imgurl=");
                        String pName = temps[0];
                        Log.e("pName",pName);
                        pName = temps[0];
                        bean.setProductName(pName);
                        // When "&&val_" is absent, the split returns a single element, and the
                        // single-ampersand form is tried instead.
                        temps = temps[1].split("&&val_");
                        if(temps.length == 1){
                            temps = temps[0].split("&val_");
                        }
                        String imgUrl = temps[0];
                        bean.setImgGoods(imgUrl);
                        temps = temps[1].split("&cor_");
                        String valId = temps[0];
                        String corId = temps[1];
                        bean.setSkuId(valId);
                        bean.setCorporationId(corId);
                        temps = temps[2].split("name=")[1].split("&attr_sku=");
                        String corName = temps[0];
                        bean.setCorporationName(corName);
                        temps = temps[1].split("&freight=");
                        bean.setFreight(temps[1]);
                        if (!temps[0].equals("")) {
                            temps = temps[0].split(";");
                            List<Cart.ListDateBean.SkuItemBean> skuList = new ArrayList<>();
                            for (int i = 0; i < temps.length; i++) {
                                Cart.ListDateBean.SkuItemBean skuItemBean = new Cart.ListDateBean.SkuItemBean();
                                String[] tempSku = temps[i].split(":");
                                skuItemBean.setAttrValue(tempSku[0]);
                                skuItemBean.setSkuName(tempSku[1]);
                                skuList.add(skuItemBean);
                            }
                            bean.setSkuItem(skuList);
                        }
                        //去缓存
                        String json = sharePreferencesUtil.getString("LocalCarList", "[]");
                        List<Cart.ListDateBean> localCarList = GsonUtil.fromJson(json, new TypeToken<List<Cart.ListDateBean>>() {
                        });
                        if (localCarList.size() != 0) {
                            for (int i = 0; i < localCarList.size(); i++) {
                                Cart.ListDateBean tempBean = localCarList.get(i);
                                // Quantities must be integer strings: stored "2" plus added "3"
                                // becomes "5". A new item is appended once the last entry has been
                                // compared without a match.
                                if (tempBean.getProductId().equals(bean.getProductId())
                                        && tempBean.getSkuId().equals(bean.getSkuId())) {//重复了,只改变数量
                                    tempBean.setQuantity("" + (Integer.parseInt(tempBean.getQuantity()) + Integer.parseInt(bean.getQuantity())));
                                    break;
                                } else {
                                    if (i == localCarList.size() - 1) {
                                        localCarList.add(bean);
                                        break;
                                    }
                                }
                            }
                        } else {
                            localCarList.add(bean);
                        }
                        sharePreferencesUtil.putString("LocalCarList", GsonUtil.toJson(localCarList));
                        // getCartData uploads the saved list when logged in, and otherwise only
                        // refreshes the badge; the success toast below appears whatever the upload
                        // result.
                        getCartData();
                        Toast.makeText(mContext, "添加到购物车成功", Toast.LENGTH_SHORT).show();
                    } else if (requestUrl.contains("#add_to_fav#>id")) {//加入收藏
                        // With neither full credentials nor a token, the product id is saved in
                        // preferences and passed in the login extras, and this activity finishes.
                        if ((account.equals("") || password.equals("")) && (accessToken.equals(""))) {//没有账号密码
                            sharePreferencesUtil.putInt("target", 2);
                            sharePreferencesUtil.putInt("detail_id", id);
                            Intent intent = new Intent(DetailActivity.this, LoginActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putInt("statue", 3);
                            bundle.putInt("id", id);
                            intent.putExtras(bundle);
                            startActivity(intent);
                            DetailActivity.this.finish();
                        } else {
                            String temp = requestUrl.split("#add_to_fav#>")[1].replaceAll("id=", "");
                        }
                    } else if (requestUrl.contains("#latlogitude#>latitude")) {//在地图上查看
                        // Expects latitude=<lat>&longitude=<lng>, optionally followed by
                        // &address=<text>. For example, "latitude=31.2&longitude=121.5" gives an
                        // empty address. Non-numeric coordinates throw NumberFormatException.
                        String[] str1 = requestUrl.split("#latlogitude#>latitude=")[1].split("&longitude=");
                        double latitude = Double.parseDouble(str1[0]);
                        String[] str2 = str1[1].split("&address=");
                        double longitude = Double.parseDouble(str2[0]);
                        String address = "";
                        if(str2.length == 2){
                            address = str2[1];
                        }
                        Intent intent = new Intent(DetailActivity.this, MapActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putDouble("latitude", latitude);
                        // The longitude is stored under the key "longtitude", spelled as it stands
                        // here.
                        bundle.putDouble("longtitude", longitude);
                        bundle.putString("address", address);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else if (requestUrl.contains("<#enterCorporation#>")){//进入店铺
                        // The corporation id is everything after the first "corporation_id=",
                        // including any later parameters.
                        String corporationId = requestUrl.split("corporation_id=")[1];
                        Intent intent = new Intent(DetailActivity.this, ShopInfoActivity.class);
                        intent.putExtra("mShop", mShop);
                        intent.putExtra("corporation_id", corporationId);
                        startActivity(intent);
                    } else if (requestUrl.contains("#name#>name=")) {
                        // Uses the text after the last marker, in the form name=..&desc=..&img=..;
                        // the shared link is the goods detail page for this activity's id, not the
                        // intercepted URL.
                        String[] tmp = requestUrl.split("#name#>name=");
                        String[] data = tmp[tmp.length - 1].split("&desc=");
                        String name = data[0];
                        tmp = data[1].split("&img=");
                        String desc = tmp[0];
                        String img = tmp[1];
                        if (name != null)
                            showShare(name, APIConstants.getGoodsDetailPage(String.valueOf(id)), img, desc, "");
                    } else if (requestUrl.contains("notexist")) {
                        // This is the only branch that lets a navigation load, because returning
                        // true would otherwise block it.
                        detailWeb.loadUrl(requestUrl);
                    } else if (requestUrl.contains("#communal#>id=")) {
                        // An empty id after the marker makes the page supply share info through
                        // getShareInfo(). Otherwise addShare records the share and then calls the
                        // page's share().
                        String[] tmp = requestUrl.split("#communal#>id=");
                        String communalId = "";
                        if (tmp.length > 1) {
                            communalId = tmp[tmp.length - 1];
                        }
                        if (TextUtils.isEmpty(communalId)) {
                            detailWeb.loadUrl("javascript:getShareInfo()");
                        } else {
                            addShare(communalId);
                        }
                    } else if (requestUrl.contains("#share_product#>")) {
                        String[] tmp = requestUrl.split("#share_product#>");
                        // Splitting on the four keys leaves whatever comes before "name=" in
                        // data[0], so the fields are at 1 to 4. For example,
                        // "name=Tea@desc=Green@logo=<l>@url=<u>" gives Tea, Green, <l> and <u>.
                        String[] data = tmp[tmp.length - 1].split("name=|\\@desc=|\\@logo=|\\@url=");
                        String name = data[1];
                        String msg = data[2];
                        String imgUrl = data[3];
                        String url = data[4];
                        // The time returned by the last successful addShare is appended to the
                        // shared URL as "&time=".
                        showShare(name, url + "&time=" + time, imgUrl, msg, "");
                    }
                    return true;
                }
            });

        } else {
            Toast.makeText(mContext, "网络异常，请检查网络连接", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 分享添加阅读量
     *
     * @param id
     */
    private void addShare(String id) {
        // Sends the id inside an AddArticleRead serialized to JSON. The network call runs on the
        // io scheduler and results arrive on the main thread after HttpSimpleResponseFlatMapFun1
        // has mapped the raw response.
        mutualService.addShare(GsonUtil.toJson(new AddArticleRead("1", id)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new HttpSimpleResponseFlatMapFun1())
                .subscribe(new Subscriber<AddShare>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any failure, whether from the network or from the flatMap step, is shown
                        // as a share-failed toast, and the page's share() is not called.
                        ToastUtil.showShortToast(DetailActivity.this, "分享失败");
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(AddShare bean) {
                        // The page's share() is expected to navigate back with a share_product
                        // marker, whose handler appends the time stored here.
                        detailWeb.loadUrl("javascript:share()");
                        time = bean.time;
                    }
                });
    }

    //检查商品是否收藏
    private void checkIsFav() {
        // Runs only when logged in; otherwise the icon keeps its layout default. A "success" reply
        // selects the icon only when its error message text is exactly "true".
        if (sharePreferencesUtil.getBoolean("isLogin",false) && APIConstants.LOGIN_INFO != null) {
            userService.checkFavourites(String.valueOf(id), new JsonCallBack<String>() {
                @Override
                public void onSuccess(String json, ResponseMessage responseMessage, String response, int id) {
                    if (responseMessage.getMessageType().equals("success")) {
                        detailFav.setSelected(responseMessage.getErrorMessage().equals("true"));
                    }
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    detailFav.setSelected(false);
                }
            });
        }
    }

    //购物车商品数量
    private void getCartCount() {
        // When logged in, the server total is used and the local list is ignored. "0" hides the
        // badge, and any count of 99 or more shows "99+".
        if (sharePreferencesUtil.getBoolean("isLogin",false) && APIConstants.LOGIN_INFO != null) {
            cartService.getCartAmount(new JsonCallBack<CartAmount>() {
                @Override
                public void onError(Call call, Exception e, int id) {

                }

                @Override
                public void onSuccess(String json, ResponseMessage responseMessage, CartAmount response, int id) {
                    if (responseMessage.getMessageType().equals("success")) {
                        if (response.getAmount().equals("0")) {
                            carCount.setVisibility(View.GONE);
                        } else {
                            carCount.setVisibility(View.VISIBLE);
                            // The amount must parse as an integer for the comparison. For example,
                            // "120" shows "99+", while "5" shows "5".
                            carCount.setText(Integer.valueOf(response.getAmount()) >= 99 ? "99+" : response.getAmount());
                        }
                    }
                }
            });
        } else {
            String json = sharePreferencesUtil.getString("LocalCarList", "[]");
            List<Cart.ListDateBean> localCarList = GsonUtil.fromJson(json, new TypeToken<List<Cart.ListDateBean>>() {
            });
            int count = 0;
            // When logged out, the badge is the sum of the local quantities: items with 40 and 60
            // give 100, which is shown as "99+". An empty list gives 0 and hides the badge.
            for (int i = 0; i < localCarList.size(); i++) {
                count += Integer.parseInt(localCarList.get(i).getQuantity());
            }
            if (count == 0) {
                carCount.setVisibility(View.GONE);
            } else {
                carCount.setVisibility(View.VISIBLE);
                carCount.setText(count >= 99 ? "99+" : String.valueOf(count));
            }
        }
    }

    //获取购物车数据
    private void getCartData() {
        String json = sharePreferencesUtil.getString("LocalCarList", "[]");
        List<Cart.ListDateBean> localCarList = GsonUtil.fromJson(json, new TypeToken<List<Cart.ListDateBean>>() {
        });
        if (sharePreferencesUtil.getBoolean("isLogin",false) && APIConstants.LOGIN_INFO != null) {
            // With more than one stored item, the whole list is uploaded through initCart and the
            // local copy is reset only on success. With exactly one, addCart sends just that item.
            if (localCarList.size() > 1) {
                cartService.initCart(localCarList, new JsonCallBack<Cart>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onSuccess(String json, ResponseMessage responseMessage, Cart response, int id) {
                        if (responseMessage.getMessageType().equals("error")) {
                            // Error replies are toasted except those with error type "5", which
                            // stay silent.
                            if (!responseMessage.getErrorType().equals("5")) {
                                Toast.makeText(DetailActivity.this.mContext, responseMessage.getErrorMessage(), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            sharePreferencesUtil.putString("LocalCarList", "[]");
                        }
                    }
                });
            } else {
                // Callers must ensure that the list is not empty; the add-to-cart branch calls
                // this right after saving at least one item.
                Cart.ListDateBean bean = localCarList.get(localCarList.size() - 1);
                addCart(bean.getProductId(), bean.getQuantity(), bean.getSkuId());
            }
        } else {
            getCartCount();
        }
    }

    /**
     * On success, the badge is refreshed from the server and the local list is reset to "[]", so
     * the item is not sent again. Errors other than type "5" show the server message.
     */
    private void addCart(String pId, String qty, String skuId) {
        cartService.addCart(pId, qty, skuId, new JsonCallBack<String>() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onSuccess(String json, ResponseMessage responseMessage, String response, int id) {
                if (responseMessage.getMessageType().equals("success")) {
                    getCartCount();
                    sharePreferencesUtil.putString("LocalCarList", "[]");
                } else {
                    if (!responseMessage.getErrorType().equals("5")) {
                        Toast.makeText(mContext, responseMessage.getErrorMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    /**
     * 添加分享
     *
     * @param name
     * @param shareUrl
     * @param imgUrl
     * @param msg
     * @param platformName
     */
    private void showShare(final String name, final String shareUrl, final String imgUrl, final String msg, final String platformName) {
        // The SDK is initialised on every call, and five platforms are hidden from the share grid
        // before the callback and content are set.
        ShareSDK.initSDK(this);
        OnekeyShare oks = new OnekeyShare();
        oks.addHiddenPlatform(SinaWeibo.NAME);
        oks.addHiddenPlatform(WechatFavorite.NAME);
        oks.addHiddenPlatform(QQ.NAME);
        oks.addHiddenPlatform(QZone.NAME);
        oks.addHiddenPlatform(ShortMessage.NAME);

        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {

            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                // On failure the share is retried once on the same platform, with the app logo in place
                // of the product image.
                if (StringUtils.isEmpty(platformName))
                    showShare(name, shareUrl, APIConstants.getImageUrl("images/icons_logo.png"), msg, platform.getName());
            }

            @Override
            public void onCancel(Platform platform, int i) {

            }
        });
//分享标题
        oks.setTitle(name);
//分享标题的超链接 标题可单击，跳转url地址
        oks.setTitleUrl(shareUrl);
//分享内容
        oks.setText(msg);
//分享图片的地址，支持网络即Url，以及本地地址如sdcard下的图片地址，图片必须真实存在才能分享（如该图片已被删除，则图片分享失败）
        oks.setImageUrl(imgUrl);
//如果没有设置setImageUrl或者图片不真实存在,则通过当前url获取截图
        oks.setUrl(shareUrl);
//分享内容补充评论
        oks.setComment("");
//分享网站标题
        oks.setSite("");
//分享网站链接
        oks.setSiteUrl(shareUrl);
//使用快捷分享进行分享，必须是已经安装的平台，且支持快捷分享，如（新浪不支持快捷分享）
        if (!StringUtils.isEmpty(platformName))
            oks.setPlatform(platformName);
        // Opens the share UI. When platformName is set, as in the single retry from onError,
        // sharing goes straight to that platform without showing the chooser.
        oks.show(this);
    }

    @Override
    protected void onDestroy() {
        // The WebView is stopped and destroyed before super.onDestroy, while the view is still
        // attached.
        if (detailWeb != null) {
            detailWeb.stopLoading();
            detailWeb.destroy();
        }
        super.onDestroy();
    }

    /**
     * Clears history and cache, blanks the page and pauses WebView timers, which are global to the
     * process, then drops the reference. After this, onDestroy's null check skips destroy.
     */
    public void destroyWebView() {
        if (detailWeb != null) {
            detailWeb.clearHistory();
            detailWeb.clearCache(true);
            detailWeb.loadUrl("about:blank");
            detailWeb.freeMemory();
            detailWeb.pauseTimers();
            detailWeb = null;
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // If the launching intent carried an "event_intent" Parcelable, that intent is started
        // before the normal up navigation, so the user lands on its target.
        Intent intent = (Intent) getIntent().getParcelableExtra("event_intent");
        if (null != intent) {
            startActivity(intent);
        }
        return super.onSupportNavigateUp();
    }

    @Override
    public void onBackPressed() {
        // Back follows the same rule as up: a stored "event_intent" is started first, and then the
        // default back handling finishes this activity.
        Intent intent = (Intent) getIntent().getParcelableExtra("event_intent");
        if (null != intent) {
            startActivity(intent);
        }
        super.onBackPressed();
    }
}
