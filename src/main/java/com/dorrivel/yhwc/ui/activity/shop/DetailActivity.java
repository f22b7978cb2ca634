/*
 * Shows one product's detail page in an X5 web view and acts as the native side of that page. init
 * reads the product id and the optional fx_id from the intent, loads the page with session cookies
 * synced and, unless fx_id is set, loads the cart badge and the favourite state. The page talks
 * back by navigating to URLs that carry marker strings such as "#buy#>" or "#add_to_cart#>".
 * shouldOverrideUrlLoading decodes each URL, splits it on fixed separators and turns it into a
 * Cart, an intent or a share dialog. The native buttons call JavaScript functions in the page, so
 * they only have an effect once the page has loaded. Added items go first to the local cart table
 * through DaoUtils and are then sent to the server when the user is logged in.
 */
package com.dorrivel.yhwc.ui.activity.shop;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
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
import cn.sharesdk.wechat.favorite.WechatFavorite;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.base.BaseActivity;
import com.dorrivel.yhwc.base.BaseSubscriber;
import com.dorrivel.yhwc.base.HttpResult;
import com.dorrivel.yhwc.base.RequestResultException;
import com.dorrivel.yhwc.base.flowable.HttpResultTransformer;
import com.dorrivel.yhwc.base.lifecycle.RxLifecycleUtils;
import com.dorrivel.yhwc.data.exception.ResponseMessageException;
import com.dorrivel.yhwc.data.model.Ids;
import com.dorrivel.yhwc.data.model.params.shop.AddShareParams;
import com.dorrivel.yhwc.data.model.params.user.AddCartParams;
import com.dorrivel.yhwc.data.model.params.user.ProductId;
import com.dorrivel.yhwc.data.model.response.shop.AddShare;
import com.dorrivel.yhwc.data.model.response.shop.ReturnsShopCarInfo;
import com.dorrivel.yhwc.data.model.response.user.Cart;
import com.dorrivel.yhwc.data.model.response.user.CartAmount;
import com.dorrivel.yhwc.data.model.response.user.CartListParams;
import com.dorrivel.yhwc.data.model.response.user.CartResponse;
import com.dorrivel.yhwc.data.model.response.user.SkuItem;
import com.dorrivel.yhwc.data.service.ShopService;
import com.dorrivel.yhwc.data.service.UserService;
import com.dorrivel.yhwc.gen.CartDao;
import com.dorrivel.yhwc.ui.activity.account.LoginActivity;
import com.dorrivel.yhwc.ui.activity.address.MapActivity;
import com.dorrivel.yhwc.ui.activity.main.MainActivity;
import com.dorrivel.yhwc.ui.activity.order.OrderCreateActivity;
import com.dorrivel.yhwc.ui.view.X5WebView;
import com.dorrivel.yhwc.util.APIConstants;
import com.dorrivel.yhwc.util.ActivityManager;
import com.dorrivel.yhwc.util.CookieUtils;
import com.dorrivel.yhwc.util.DaoUtils;
import com.dorrivel.yhwc.util.GsonUtil;
import com.dorrivel.yhwc.util.NetWorkUtil;
import com.dorrivel.yhwc.util.RetrofitUtil;
import com.dorrivel.yhwc.util.SPUtils;
import com.dorrivel.yhwc.util.ToastUtil;
import com.dorrivel.yhwc.util.UserInfoHelper;
import com.orhanobut.logger.Logger;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DetailActivity extends BaseActivity {
    /**
     * ButterKnife binds this web view, and every exchange with the product page passes through it:
     * javascript: calls going out and intercepted URLs coming back.
     */
    @BindView(R.id.detail_x5_web)
    X5WebView x5WebView;
    //web
    private boolean mShop;
    /**
     * Product id from the "product_id" extra, or 0 when the extra is missing. It is used in the
     * page path, the favourite requests and the share link.
     */
    private int id;
    /**
     * Stays empty until initX5Web builds the page URL. That only happens when the network is
     * available and the package info lookup succeeds.
     */
    private String path = "";
    //service
    private ShopService shopService;
    private UserService userService;
    private SPUtils spUtils;
    /**
     * Share timestamp stored by addShare on success. The "#share_product#>" branch appends it to
     * the shared link, so that branch depends on addShare having succeeded first.
     */
    private String time;
    @BindView(R.id.detail_share)
    ImageView detailShare;
    @BindView(R.id.detail_cart)
    ImageView detailCart;
    @BindView(R.id.detail_fav)
    ImageView detailFav;
    @BindView(R.id.car_count)
    TextView carCount;
    /**
     * 福袋字段
     */
    private String mFxId;
    @BindView(R.id.add_cart)
    TextView addCart;
    @BindView(R.id.buy)
    TextView buy;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_detail;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        // ADJUST_RESIZE shrinks the window when the keyboard opens, so input fields in the page
        // stay visible. STATE_HIDDEN keeps the keyboard closed when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        id = getIntent().getIntExtra("product_id", 0);
        mShop = getIntent().getBooleanExtra("is_mutual_shop", false);
        mFxId = getIntent().getStringExtra("fx_id");

        // The services must exist before initX5Web and before getCartCount and checkIsFav, which
        // all run later in this method.
        spUtils = new SPUtils(this);
        shopService = RetrofitUtil.create(ShopService.class);
        userService = RetrofitUtil.create(UserService.class);
        initX5Web();
        // In fx_id mode only the buy button is left, with its own background colour. The cart
        // count and favourite lookups are also skipped.
        if (!TextUtils.isEmpty(mFxId)) {
            detailFav.setVisibility(View.GONE);
            detailCart.setVisibility(View.GONE);
            addCart.setVisibility(View.GONE);
            buy.setBackgroundColor(Color.parseColor("#FFD600"));
        } else {
            detailFav.setVisibility(View.VISIBLE);
            detailCart.setVisibility(View.VISIBLE);
            addCart.setVisibility(View.VISIBLE);
            buy.setBackgroundColor(Color.parseColor("#000000"));
            getCartCount();
            checkIsFav();
        }
    }

    @Override
    public void initEvent() {
        // Every navigation the page attempts passes through this client. That is how page actions
        // reach native code.
        x5WebView.setWebViewClient(new X5WebView.SimpleWebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                try {
                    // A '%' that is not followed by two hex digits would make URLDecoder throw, so
                    // it is escaped first. For example, "50%off" becomes "50%25off" and decodes
                    // back to "50%off", while "%E4" is left alone.
                    url = url.replaceAll("%(?![0-9a-fA-F]{2})", "%25");
                    url = URLDecoder.decode(url, "utf-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                // Buy payload, in this order: id, qty, pname, imgurl, price, val_, two cor_ parts,
                // name, attr_sku, freight. For example,
                // "id=7&qty=2&pname=Tea&imgurl=u&price=1,200&val_9&cor_3&cor_name=Shop&attr_sku=c:red&freight=5"
                // gives product 7, quantity 2, price 1200, sku 9, corporation 3 "Shop" and freight
                // 5.
                if (url.contains("#buy#>id")) {
                    // A user who is not logged in only gets the login screen. The payload is not
                    // parsed and nothing is kept for later.
                    if (UserInfoHelper.isLogin(webView.getContext()) && APIConstants.LOGIN_INFO != null) {
                        // replaceAll removes every "id=" in the payload, not just the first. The
                        // product id is then the text before "&qty=".
                        String url_parms = url.split("#buy#>")[1].replaceAll("id=","");
                        String[] strings = url_parms.split("&qty=");
                        String productId = strings[0];
                        String[] strings1 = strings[1].split("&pname=");
                        String quantity = strings1[0];
                        String[] strings2 = strings1[1].split("&imgurl=");
                        String productName = strings2[0];
                        String[] strings3 = strings2[1].split("&price=");
                        String imageUrl = strings3[0];
                        String[] strings4 = strings3[1].split("&val_");
                        // Thousands separators are removed, so "1,200" is stored as "1200".
                        String price = strings4[0].replace(",", "");
                        String[] strings5 = strings4[1].split("&cor_");
                        String skuId = strings5[0];
                        String corpId = strings5[1];
                        // strings5[2] is the text after the second "&cor_". Its part after "name="
                        // holds the corporation name, attr_sku and freight, split in that order.
                        String[] strings6 = strings5[2].split("name=")[1].split("&attr_sku=");
                        String corName = strings6[0];
                        String[] strings7 = strings6[1].split("&freight=");
                        String attr_sku = strings7[0];
                        String freight = strings7[1];
                        Cart cart = new Cart();
                        cart.productId = productId;
                        cart.quantity = quantity;
                        cart.productName = productName;
                        cart.imgGoods = imageUrl;
                        cart.price = price;
                        cart.skuId = skuId;
                        cart.corporationId = corpId;
                        cart.corporationName = corName;
                        cart.freight = freight;
                        // attr_sku is a ';'-separated list of "attrValue:skuName" pairs. For
                        // example, "c:red;s:L" gives two SkuItems, (c, red) and (s, L). An empty
                        // attr_sku leaves skuItems unset.
                        if (!attr_sku.equals("")) {
                            String[] sku_set = attr_sku.split(";");
                            List<SkuItem> items = new ArrayList<>();
                            for (String item : sku_set) {
                                SkuItem skuItem = new SkuItem();
                                String attrValue = item.split(":")[0];
                                String skuName = item.split(":")[1];
                                skuItem.attrValue = attrValue;
                                skuItem.skuName = skuName;
                                items.add(skuItem);
                            }
                            cart.skuItems = items;
                        }
                        // The buy flow passes a one-item cart list as JSON under "buy_cart_list",
                        // together with isbuy 2 and fx_id, which may be null.
                        Intent intent = new Intent(DetailActivity.this, OrderCreateActivity.class);
                        List<Cart> list = new ArrayList<>();
                        list.add(cart);
                        intent.putExtra("buy_cart_list", GsonUtil.toJson(list));
                        intent.putExtra("isbuy", 2);
                        intent.putExtra("fx_id", mFxId);
                        startActivity(intent);
                    } else {
                        startActivity(new Intent(DetailActivity.this, LoginActivity.class));
                    }
                } else if (url.contains("#add_to_cart#>id")) {
                    String url_parms = url.split("#add_to_cart#>")[1].replaceAll("id=","");
                    String[] strings = url_parms.split("&qty=");
                    String productId = strings[0];
                    String[] strings1 = strings[1].split("&price=");
                    String quantity = strings1[0];
                    String[] strings2 = strings1[1].split("&pname=");
                    String price = strings2[0];
                    String[] strings3 = strings2[1].split("&imgurl=");
                    Log.e("pName",strings3[0]);
                    String productName = strings3[0];
                    // The image URL may end before "&&val_" or before "&val_". The double form is
                    // tried first, because splitting on "&val_" alone would leave a trailing '&'
                    // on imageUrl. Only when that finds no separator (length 1) is the single form
                    // used.
                    String[] strings40 = strings3[1].split("&&val_");
                    if (strings40.length==1){
                        strings40 = strings40[0].split("&val_");
                    }
                    String[] strings4 = strings40;
                    String imageUrl = strings4[0];
                    String[] strings5 = strings4[1].split("&cor_");
                    String skuId = strings5[0];
                    String corpId = strings5[1];
                    String[] strings6 = strings5[2].split("name=")[1].split("&attr_sku=");
                    String corName = strings6[0];
                    String[] strings7 = strings6[1].split("&freight=");
                    String attr_sku = strings7[0];
                    String freight = strings7[1];
                    Cart cart = new Cart();
                    cart.productId = productId;
                    cart.quantity = quantity;
                    cart.price = price;
                    cart.productName = productName;
                    cart.imgGoods = imageUrl;
                    cart.skuId = skuId;
                    cart.corporationId = corpId;
                    cart.corporationName = corName;
                    cart.freight = freight;
                    if (!attr_sku.equals("")) {
                        String[] sku_set = attr_sku.split(";");
                        List<SkuItem> items = new ArrayList<>();
                        for (String item : sku_set) {
                            SkuItem skuItem = new SkuItem();
                            String attrValue = item.split(":")[0];
                            String skuName = item.split(":")[1];
                            skuItem.attrValue = attrValue;
                            skuItem.skuName = skuName;
                            items.add(skuItem);
                        }
                        cart.skuItems = items;
                    }
                    // A row with the same productId and skuId is reused and its quantities are
                    // added as integers. For example, stored "2" plus added "3" is saved as "5".
                    // Otherwise the new cart row is saved as it is.
                    Cart queryCart = DaoUtils.getDaoInstance().getCartDao().queryBuilder().where(CartDao.Properties.ProductId.eq(cart.productId), CartDao.Properties.SkuId.eq(cart.skuId)).unique();
                    if (queryCart != null) {
                        int quantity1 = Integer.parseInt(queryCart.quantity) + Integer.parseInt(cart.quantity);
                        queryCart.quantity = quantity1 + "";
                    } else {
                        queryCart = cart;
                    }
                    DaoUtils.getDaoInstance().getCartDao().save(queryCart);
                    // getCartData pushes the local rows to the server when logged in, or just
                    // refreshes the badge for a guest. The success toast is shown right after the
                    // local save, without waiting for the server.
                    getCartData();
                    Toast.makeText(DetailActivity.this, "添加到购物车成功", Toast.LENGTH_SHORT).show();
                } else if (url.contains("#latlogitude#>latitude")) {
                    String url_ = url.split("#latlogitude#>latitude=")[1];
                    String[] strings = url_.split("&longitude=");
                    double latitude = Double.parseDouble(strings[0]);
                    String[] strings1 = strings[1].split("&address=");
                    double longitude = Double.parseDouble(strings1[0]);
                    String address = "";
                    if (strings1.length == 2)
                        address = strings1[1];
                    Intent intent = new Intent(DetailActivity.this, MapActivity.class);
                    intent.putExtra("product_latitude", latitude);
                    intent.putExtra("product_longtitude", longitude);
                    intent.putExtra("product_address", address);
                    startActivity(intent);
                } else if (url.contains("<#enterCorporation#>")) {
                    // The corporation id is the text after the first "corporation_id=". For
                    // example, "<#enterCorporation#>corporation_id=12" opens ShopInfoActivity with
                    // "12".
                    String corporationId = url.split("corporation_id=")[1];
                    Intent intent = new Intent(DetailActivity.this, ShopInfoActivity.class);
                    intent.putExtra("extra_corporation_id", corporationId);
                    startActivity(intent);
                } else if (url.contains("#name#>name=")) {
                    // Only the text after the last "#name#>name=" is used. The shared link is
                    // built from this activity's product id, not taken from the URL.
                    String[] splitUrl = url.split("#name#>name=");
                    // 分割分享的字符串，为分享提供参数name，desc，img
                    String[] splitName = splitUrl[splitUrl.length - 1].split("&desc=");
                    //商品名称
                    String name = splitName[0];
                    String[] splitDesc = splitName[1].split("&img=");
                    //商品简单介绍
                    String desc = splitDesc[0];
                    //商品图片
                    String img = splitDesc[1];
                    //商品链接
                    String urll = APIConstants.getGoodsDetailPage(String.valueOf(id));
                    if (name != null) {
                        showShare(name, urll, img, desc);
                    }
                } else if (url.contains("notexist")) {
                    // Only "notexist" URLs are loaded into the web view itself. Every other
                    // intercepted URL is consumed.
                    x5WebView.loadUrl(url);
                } else if (url.contains("#communal#>id=")) {
                    String[] split = url.split("#communal#>id=");
                    String productId = "";
                    if (split.length > 1) {
                        productId = split[split.length - 1];
                    }
                    if (TextUtils.isEmpty(productId)) {
                        x5WebView.loadUrl("javascript:getShareInfo()");
                    } else
                        addShare(productId);
                } else if (url.contains("#share_product#>")) {
                    String[] splitUrl = url.split("#share_product#>");
                    // Splitting on the alternatives name=, @desc=, @logo= and @url= puts whatever
                    // comes before "name=" at index 0. For example,
                    // "name=Tea@desc=Good@logo=L@url=U" gives ["", "Tea", "Good", "L", "U"].
                    String[] splitName = splitUrl[splitUrl.length - 1].split("name=|\\@desc=|\\@logo=|\\@url=");
                    //商品名称
                    String name = splitName[1];
                    //商品简单介绍
                    String desc = splitName[2];
                    //商品图片
                    String img = splitName[3];
                    //商品链接
                    String urll = splitName[4]+"&time="+time;
                    showShare(name, urll, img, desc);
                }
                // Returning true for every URL keeps the web view from navigating by itself. The
                // page therefore changes only through the explicit loadUrl calls above.
                return true;
            }

            // Reads the stream line by line and ends every line, including the last, with "\n". On
            // an IOException it returns whatever was read before the failure.
            public String convertToString(InputStream is) {
                StringBuffer buffer = new StringBuffer();
                String line = null;
                BufferedReader reader = new BufferedReader(new InputStreamReader(is));
                try {
                    while ((line = reader.readLine()) != null) {
                        buffer.append(line).append("\n");
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return buffer.toString();
            }

        });
    }

    @OnClick({R.id.detail_share, R.id.detail_fav,R.id.detail_cart
            ,R.id.add_cart,R.id.buy})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.detail_share:
                // Sharing is started by the page's is_shop_pro() function. Any reply can reach
                // this side only as an intercepted URL.
                x5WebView.loadUrl("javascript:is_shop_pro()");
                break;
            case R.id.detail_fav:
            // The icon's selected state stands for the favourite status. A tap adds or removes the
            // favourite, and the icon only changes when the request succeeds.
            if (!detailFav.isSelected()) {
                userService.addFavourites(GsonUtil.toJson(new ProductId(String.valueOf(id))))
                        .compose(new HttpResultTransformer<>())
                        .as(RxLifecycleUtils.bindLifecycle(this))
                        .subscribe(new BaseSubscriber<String>(this) {
                            @Override
                            public void success(String s) {
                                detailFav.setSelected(true);
                                Toast.makeText(DetailActivity.this, "收藏成功", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void error(RequestResultException error) {
                                // Only a ResponseMessageException with error type "5" opens the
                                // login screen. All other failures are ignored without a message.
                                if (error.getThrowable() instanceof ResponseMessageException &&
                                        error.getErrorType().equals("5")) {
                                    startActivity(new Intent(DetailActivity.this, LoginActivity.class));
                                }
                            }
                        });
            } else {
                userService.deleteCollectCommodity(GsonUtil.toJson(new Ids(String.valueOf(id))))
                        .compose(new HttpResultTransformer<>())
                        .as(RxLifecycleUtils.bindLifecycle(this))
                        .subscribe(new BaseSubscriber<String>(this) {
                            @Override
                            public void success(String s) {
                                detailFav.setSelected(false);
                                Toast.makeText(DetailActivity.this, "取消收藏", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void error(RequestResultException error) {
                                if (error.getThrowable() instanceof ResponseMessageException && error.getErrorType()
                                        .equals("5")) {
                                    startActivity(new Intent(DetailActivity.this, LoginActivity.class));
                                }
                            }
                        });
            }

break;
            case R.id.detail_cart:
                // MainActivity is started and this activity finished before the cart tab is
                // selected on the activity manager's last activity.
                startActivity(new Intent(this, MainActivity.class));
                finish();
                ((MainActivity)ActivityManager.getInstance().lastActivity()).switchTab(R.string.car);
                break;
            case R.id.add_cart:
                Logger.i("add_cart");
                // Like buy, this only calls a page function. The item chosen in the page comes
                // back through the "#add_to_cart#>" or "#buy#>" branches in initEvent.
                x5WebView.loadUrl("javascript:add_to_cart()");
                break;
            case R.id.buy:
                Logger.i("buy");
                x5WebView.loadUrl("javascript:buy()");
                break;
            default:
                break;
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initX5Web() {
        WebSettings webSettings = x5WebView.getSettings();
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptEnabled(true);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Low, medium and high densities map to CLOSE, MEDIUM and FAR; any other density keeps the
        // default zoom.
        if (dm.densityDpi == DisplayMetrics.DENSITY_LOW) {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
        } else if (dm.densityDpi == DisplayMetrics.DENSITY_MEDIUM) {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        } else if (dm.densityDpi == DisplayMetrics.DENSITY_HIGH) {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        }


        if (NetWorkUtil.isAvailable(this)) {
            try {
                PackageInfo packageInfo =
                        getPackageManager().getPackageInfo(this.getPackageName(), 0);
                // Page URL is WEB_ROOT + DETAIL_PAGE + id + "/android/" + versionName. For
                // example, id 42 and version "1.3" end in "42/android/1.3".
                path = APIConstants.WEB_ROOT + APIConstants.DETAIL_PAGE + id + "/android" + "/" + packageInfo.versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            // Cookies are synced before loadUrl so that the session token goes with the very first
            // page request.
            CookieUtils.syncTokenSession(this, x5WebView, path);
            Log.d("x5webView", "initX5Web: "+path);
            x5WebView.loadUrl(path);
        } else {
            // When offline only a toast is shown. No page is loaded, and path stays empty.
            Toast.makeText(this, "网络异常，请检查网络连接", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Registers a share of the product with the server. On success it triggers the page's share()
     * function and keeps the returned time for the "#share_product#>" link. Server messages are
     * shown as a toast; other errors are ignored.
     */
    private void addShare(String productId) {
        shopService.addShare(GsonUtil.toJson(new AddShareParams("2", productId)))
                .compose(new HttpResultTransformer<>())
                .as(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<AddShare>(DetailActivity.this) {
                    @Override
                    public void success(AddShare shareItem) {
                        x5WebView.loadUrl("javascript:share()");
                        time = shareItem.time;
                    }

                    @Override
                    public void error(RequestResultException error) {
                        if (error.getThrowable() instanceof ResponseMessageException) {
                            ToastUtil.showShortToast(getApplicationContext(), error.getErrorMessage());
                        }
                    }
                });
    }

    /**
     * Runs only for a logged-in user. It does not use HttpResultTransformer and reads the raw
     * HttpResult: the favourite state is whether responseMessage.errorMessage equals "true".
     * Errors leave the icon unselected.
     */
    private void checkIsFav() {
        if (UserInfoHelper.isLogin(this) && APIConstants.LOGIN_INFO != null) {
            userService.checkCollectCommodity(GsonUtil.toJson(new ProductId(String.valueOf(id))))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(RxLifecycleUtils.bindLifecycle(this))
                    .subscribe(new BaseSubscriber<HttpResult<String>>(this) {
                        @Override
                        public void success(HttpResult<String> stringHttpResult) {
                            detailFav.setSelected(stringHttpResult.responseMessage.errorMessage.equals("true"));
                        }

                        @Override
                        public void error(RequestResultException error) {
                        }
                    });
        }
    }

    /**
     * Logged in: the server amount is shown, "0" hides the badge and anything above 99 shows
     * "99+". Guest: the quantities in the local cart table are summed, a sum of 0 hides the badge
     * and 99 or more shows "99+". For example, local quantities "2" and "5" show "7".
     */
    private void getCartCount() {
        if (UserInfoHelper.isLogin(this) && APIConstants.LOGIN_INFO != null) {
            userService.getCartAmount()
                    .compose(new HttpResultTransformer<>())
                    .as(RxLifecycleUtils.bindLifecycle(this))
                    .subscribe(new BaseSubscriber<CartAmount>(this) {
                        @Override
                        public void success(CartAmount cartAmount) {
                            if (cartAmount.amount.equals("0")) {
                                carCount.setVisibility(View.GONE);
                            } else {
                                carCount.setVisibility(View.VISIBLE);
                                carCount.setText(Integer.valueOf(cartAmount.amount) > 99 ? "99+" : cartAmount.amount);
                            }
                        }

                        @Override
                        public void error(RequestResultException error) {
                        }
                    });
        } else {
            List<Cart> list = DaoUtils.getDaoInstance().getCartDao().loadAll();
            int count = 0;
            for (int i = 0; i < list.size(); i++) {
                count += Integer.parseInt(list.get(i).quantity);
            }
            if (count == 0) {
                carCount.setVisibility(View.GONE);
            } else {
                carCount.setVisibility(View.VISIBLE);
                carCount.setText(count >= 99 ? "99+" : String.valueOf(count));
            }
        }
    }

    /**
     * Runs after an item is saved locally. When logged in, more than one local row is uploaded
     * through initCart; the local table is then cleared and the badge refreshed. Otherwise the
     * last row is sent through addCart. For a guest the rows stay local and only the badge is
     * refreshed.
     */
    private void getCartData() {
        List<Cart> list = DaoUtils.getDaoInstance().getCartDao().loadAll();
        if (UserInfoHelper.isLogin(this) && APIConstants.LOGIN_INFO != null) {
            if (list.size() > 1) {
                userService.initCart(GsonUtil.toJson(new CartListParams(list)))
                        .compose(new HttpResultTransformer<>())
                        .as(RxLifecycleUtils.bindLifecycle(this))
                        .subscribe(new BaseSubscriber<CartResponse>(this) {
                            @Override
                            public void success(CartResponse cartResponse) {
                                DaoUtils.getDaoInstance().getCartDao().deleteAll();
                                getCartCount();
                            }

                            @Override
                            public void error(RequestResultException error) {
                                if (error.getThrowable() instanceof ResponseMessageException) {
                                    ToastUtil.showShortToast(getApplicationContext(), error.getErrorMessage());
                                }
                            }
                        });
            } else {
                Cart lastCart = list.get(list.size() - 1);
                addCart(lastCart.productId, lastCart.quantity, lastCart.skuId);
            }
        } else {
            getCartCount();
        }
    }


    /**
     * Sends one item to the server cart. The local table is cleared whether the request succeeds
     * or fails. Only success refreshes the badge.
     */
    private void addCart(String productId, String quantity, String skuId) {
        AddCartParams params = new AddCartParams(productId, quantity, skuId);
        userService.addCart(GsonUtil.toJson(params))
                .compose(new HttpResultTransformer<>())
                .as(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<ReturnsShopCarInfo>(this) {
                    @Override
                    public void success(ReturnsShopCarInfo info) {
                        getCartCount();
                        DaoUtils.getDaoInstance().getCartDao().deleteAll();
                    }

                    @Override
                    public void error(RequestResultException error) {
                        // token失效
                        if (error.getThrowable() instanceof ResponseMessageException && error.getErrorType()
                                .equals("5")) {
                            ToastUtil.showShortToast(DetailActivity.this, error.getErrorMessage());
                        }
                        DaoUtils.getDaoInstance().getCartDao().deleteAll();
                    }
                });
    }

    private void showShare(String name, String url, String img, String desc) {
        // The SDK is initialised before the share panel is built. The four hidden platforms do not
        // appear in the panel.
        ShareSDK.initSDK(this);
        OnekeyShare oks = new OnekeyShare();
        oks.addHiddenPlatform(SinaWeibo.NAME);
        oks.addHiddenPlatform(WechatFavorite.NAME);
        oks.addHiddenPlatform(QQ.NAME);
        oks.addHiddenPlatform(ShortMessage.NAME);
        oks.setCallback(new PlatformActionListener() {
            // Allows only one retry. The retry reuses this listener, so without the flag a second
            // WeChat failure would retry again and again.
            private boolean retried;

            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                throwable.printStackTrace();
                Log.i("PlatformActionListener", "onError: "+ APIConstants.SYSTEM_IMG_URL+"images/icons_logo.png");
                // A WeChat failure is retried once as a direct webpage share with title, text and URL
                // but no image. It reuses this listener.
                if (!retried && (platform.getName().equals(Wechat.NAME)||
                        platform.getName().equals(WechatMoments.NAME)||
                        platform.getName().equals(WechatFavorite.NAME))) {
                    retried = true;
                    String platformName = platform.getName();
                    Platform p = null;
                    if (platformName.equals(Wechat.NAME)) {
                        p = ShareSDK.getPlatform(Wechat.NAME);
                    } else if (platformName.equals(WechatMoments.NAME)) {
                        p = ShareSDK.getPlatform(WechatMoments.NAME);
                    } else if (platformName.equals(WechatFavorite.NAME)) {
                        p = ShareSDK.getPlatform(WechatFavorite.NAME);
                    }
                    Platform.ShareParams shareParams = new Platform.ShareParams();
                    shareParams.setTitle(name);
                    shareParams.setText(desc);
                    shareParams.setUrl(url);
                    shareParams.setShareType(Platform.SHARE_WEBPAGE);
                    if (p != null) {
                        //设置分享事件回调
                        p.setPlatformActionListener(this);
                        // 执行分享
                        p.share(shareParams);
                    }
                }
            }

            @Override
            public void onCancel(Platform platform, int i) {
            }
        });
        // title标题，微信、QQ和QQ空间等平台使用
        oks.setTitle(name);
        // titleUrl QQ和QQ空间跳转链接
        oks.setTitleUrl(url);
        // text是分享文本，所有平台都需要这个字段
        oks.setText(desc);
        //分享网络图片
        oks.setImageUrl(img);
        // url在微信、微博，Facebook等平台中使用
        oks.setUrl(url);
        // comment是我对这条分享的评论，仅在人人网和QQ空间使用
        oks.setComment("");
        // site是分享此内容的网站名称，仅在QQ空间使用
        oks.setSite("");
        // siteUrl是分享此内容的网站地址，仅在QQ空间使用
        oks.setSiteUrl(url);
        // 启动分享GUI
        oks.show(this);
    }
    @Override
    protected void onDestroy() {
        // The web view is destroyed before super.onDestroy, while the activity still exists.
        x5WebView.destroy();
        super.onDestroy();

    }

    @Override
    public boolean onSupportNavigateUp() {
        // Both up-navigation and back start the optional event intent before the normal close.
        startEventIntent();
        return super.onSupportNavigateUp();
    }

    @Override
    public void onBackPressed() {
        startEventIntent();
        super.onBackPressed();
    }

    /**
     * Forwards the optional "event_intent" extra. It is only started when it resolves to an
     * activity in this app's own package. The URI read/write grant flags are removed, and the
     * component is set to the resolved one before launch.
     */
    private void startEventIntent() {
        Intent intent = getIntent().getParcelableExtra("event_intent");
        if (intent == null) {
            return;
        }
        ComponentName component = intent.resolveActivity(getPackageManager());
        if (component == null || !getPackageName().equals(component.getPackageName())) {
            return;
        }
        intent.setFlags(intent.getFlags()
                & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION));
        intent.setComponent(component);
        startActivity(intent);
    }
}
