/*
 * Loads a shop web page in an X5 web view and starts a WeChat payment when that page navigates to
 * a URL containing the marker "<#pay_shop#>". init has to run before anything else: it sets the
 * page URL, creates the three Retrofit services, registers the WeChat API and caches whether
 * WeChat can pay, then sets up and loads the web view. From there control runs selectPayMode, then
 * payShop, then WXPay. The first request returns a shop order, and the second sends that order's
 * name, order number and price to the charge service. The raw body of that response goes to
 * startWeChatPay. Both requests pass through RxLifecycleUtils.bindLifecycle(this).
 */
package com.dorrivel.yhwc.ui.fragment.mutual;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindArray;
import butterknife.BindView;

import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.base.BaseFragment;
import com.dorrivel.yhwc.base.BaseSubscriber;
import com.dorrivel.yhwc.base.RequestResultException;
import com.dorrivel.yhwc.base.flowable.HttpResultTransformer;
import com.dorrivel.yhwc.base.flowable.SimpleResultTransformer;
import com.dorrivel.yhwc.base.lifecycle.RxLifecycleUtils;
import com.dorrivel.yhwc.data.model.params.shop.PayShopParams;
import com.dorrivel.yhwc.data.model.params.wechat.WxPayParams;
import com.dorrivel.yhwc.data.model.response.shop.PayShop;
import com.dorrivel.yhwc.data.service.ChargeService;
import com.dorrivel.yhwc.data.service.ShopService;
import com.dorrivel.yhwc.data.service.UserService;
import com.dorrivel.yhwc.ui.view.SimpleWebViewClient;
import com.dorrivel.yhwc.ui.view.X5WebView;
import com.dorrivel.yhwc.util.APIConstants;
import com.dorrivel.yhwc.util.Constants;
import com.dorrivel.yhwc.util.CookieUtils;
import com.dorrivel.yhwc.util.GsonUtil;
import com.dorrivel.yhwc.util.RetrofitUtil;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import java.math.BigDecimal;

import okhttp3.ResponseBody;

public class MShopPayFragment extends BaseFragment {

    @BindView(R.id.detail_x5_web)
    X5WebView x5WebView;
    @BindView(R.id.tribal_web_progressbar)
    ProgressBar tribalWebProgressbar;
    /**
     * Labels for the pay-method dialog. Only a label equal to "微信支付" does anything when picked.
     */
    @BindArray(R.array.recharge_mode)
    String[] rechargeMode;
    private String mUrl;
    private AlertDialog selectRechargeMode;
    private UserService userService;
    private IWXAPI api;
    /**
     * Computed once in init, so payShop can refuse before sending any request.
     */
    private boolean isWxAppInstalledAndSupported;
    private ChargeService chargeService;
    private ShopService shopService;

    public static MShopPayFragment newInstance() {
        Bundle args = new Bundle();

        MShopPayFragment fragment = new MShopPayFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initEvent() {
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // The same URL is used both for the cookie sync and for the load.
        mUrl = APIConstants.WEB_ROOT + "index.php/_CLIENT/Shop";
        userService = RetrofitUtil.create(UserService.class);
        chargeService = RetrofitUtil.create(ChargeService.class);
        shopService = RetrofitUtil.create(ShopService.class);
        // The API is created with a null app id and is then registered with APP_ID before the
        // install and support checks are made.
        api = WXAPIFactory.createWXAPI(getContext(), null);
        api.registerApp(Constants.Wechat.APP_ID);
        isWxAppInstalledAndSupported = api.isWXAppInstalled() && api.isWXAppSupportAPI();
        initX5Web();
    }

    private void selectPayMode() {
        if (selectRechargeMode == null) {
            // Each pass builds a new dialog and overwrites the last one, so the dialog that is
            // kept is the one from the final pass. Its pre-checked item is the last index; with
            // two labels, item 1 starts checked. The dialog is then reused on every later call.
            for (int i = 0; i < rechargeMode.length; i++) {
                selectRechargeMode = new AlertDialog.Builder(getContext()).setTitle("请选择购买方式")
                        .setSingleChoiceItems(rechargeMode, i, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Picking any other label leaves the dialog open and starts
                                // nothing.
                                if ("微信支付".equals(rechargeMode[which])) {
                                    payShop();
                                    dialog.dismiss();
                                }
                            }
                        }).create();
            }
        }
        selectRechargeMode.show();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initX5Web() {
        WebSettings webSettings = x5WebView.getSettings();
        webSettings.setJavaScriptEnabled(true); // 支持js
        webSettings.setSupportZoom(true); // 支持缩放
        webSettings.setUseWideViewPort(true); // 将图片调整到合适的大小
        webSettings.setLoadWithOverviewMode(true); //缩放至屏幕的大小
        //cache
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        x5WebView.getSettings().setBlockNetworkImage(false);
        // This runs before loadUrl, so whatever it sets for mUrl is in place for the first
        // request.
        CookieUtils.syncTokenSession(getContext(), x5WebView, mUrl);
        x5WebView.loadUrl(mUrl);
        x5WebView.setWebViewClient(new SimpleWebViewClient() {
            @Override
            public void simpleWebViewShouldOverrideUrlLoading(WebView webView, String s) {
                // Each URL the page navigates to is checked for the marker, and a match opens the
                // pay-method dialog.
                if (s.contains("<#pay_shop#>")) {
                    //选择付款方式
                    selectPayMode();
                }
            }
        });
        x5WebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (tribalWebProgressbar != null) {
                    // Above 95 the bar is hidden. Below 95 it is shown again only if it was
                    // hidden. At exactly 95 its visibility stays as it was, and the progress value
                    // is updated in every case.
                    if (newProgress > 95) {
                        tribalWebProgressbar.setVisibility(View.GONE);
                    } else if (newProgress < 95 && tribalWebProgressbar.getVisibility() == View.GONE) {
                        tribalWebProgressbar.setVisibility(View.VISIBLE);
                    }
                    tribalWebProgressbar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
    }

    //支付
    private void payShop() {
        // Without a usable WeChat app, the user sees a toast and no order is requested.
        if (!isWxAppInstalledAndSupported) {
            Toast.makeText(getContext(), "请安装微信5.0以上的版本再尝试支付", Toast.LENGTH_SHORT).show();
            return;
        }
        // The body is the JSON of PayShopParams. On success the returned order goes straight to
        // WXPay.
        shopService.payShop(GsonUtil.toJson(new PayShopParams("android", 2)))
                .compose(new HttpResultTransformer<PayShop>())
                .as(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<PayShop>(getContext()) {
                    @Override
                    public void success(PayShop payShop) {
                        WXPay(payShop);

                    }

                    @Override
                    public void error(RequestResultException e) {
                        Toast.makeText(getContext(), e.getErrorMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void WXPay(PayShop payShop) {
        // The price is multiplied by 100 in BigDecimal and truncated by intValue, so 12.34 gives
        // "1234" and 0.015 gives "1".
        String price = String.valueOf(new BigDecimal(payShop.price).multiply(new BigDecimal(100)).intValue());
        chargeService.WXPay(new WxPayParams(payShop.name, payShop.orderSn, price).paramsToXML())
                .compose(new SimpleResultTransformer<ResponseBody>())
                .as(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<ResponseBody>(getContext()) {
                    @Override
                    public void error(RequestResultException e) {
                        Log.d("PAY_GET", "服务器请求错误");
                        Toast.makeText(getContext(), e.getErrorMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void success(ResponseBody result) {
                        // bytes() reads the whole body and may throw an IOException. Any failure
                        // here is printed and reported to the user, and the payment doesn't start.
                        try {
                            // The body bytes are decoded with the platform default charset and
                            // passed to startWeChatPay along with the tag "weChat_pay_shop".
                            Constants.Wechat.startWeChatPay(api, new String(result.bytes()), getContext(), "weChat_pay_shop");
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(getContext(), "支付启动失败，请重试", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_m_shop_pay;
    }
}
