/*
 * Takes a cash top-up amount, lets the user pick WeChat or UnionPay, submits a charge order to the
 * server and then hands the returned order to a payment SDK. init sets up the SDK handles,
 * services and user id. initEvent keeps the enter button enabled only for a positive amount with
 * at most two decimals, and onClick routes taps to the mode dialog, the method toggles or pay().
 * pay() calls chargeSubmit, whose success branch picks the Alipay, WeChat or UnionPay path by
 * payment id. The order JSON, mode name and a success message are stored as extras on the host
 * activity's intent for later screens to read.
 */
package com.dorrivel.yhwc.ui.fragment.pay;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.base.BaseFragment;
import com.dorrivel.yhwc.base.BaseSubscriber;
import com.dorrivel.yhwc.base.RequestResultException;
import com.dorrivel.yhwc.base.flowable.HttpResultLoadingTransformer;
import com.dorrivel.yhwc.base.flowable.SimpleResultTransformer;
import com.dorrivel.yhwc.base.lifecycle.RxLifecycleUtils;
import com.dorrivel.yhwc.data.model.params.charge.CashCharge;
import com.dorrivel.yhwc.data.model.params.order.OrderAlipaySignture;
import com.dorrivel.yhwc.data.model.params.wechat.WxPayParams;
import com.dorrivel.yhwc.data.model.response.charge.CashChargeOrder;
import com.dorrivel.yhwc.data.model.response.order.AlipaySigntrue;
import com.dorrivel.yhwc.data.service.ChargeService;
import com.dorrivel.yhwc.data.service.OrderService;
import com.dorrivel.yhwc.util.APIConstants;
import com.dorrivel.yhwc.util.Constants;
import com.dorrivel.yhwc.util.GsonUtil;
import com.dorrivel.yhwc.util.PayResult;
import com.dorrivel.yhwc.util.RetrofitUtil;
import com.dorrivel.yhwc.util.StringUtils;
import com.dorrivel.yhwc.util.ToastUtil;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.unionpay.UPPayAssistEx;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.Map;

import okhttp3.ResponseBody;

/**
 * 现金充值界面fragment
 */
public class CashRechargeFragment extends BaseFragment {
    /**
     * Amount field; its text is what pay() submits, so the watcher in initEvent is what limits it
     * to a positive value with two decimals at most.
     */
    @BindView(R.id.recharge)
    EditText recharge;

    @BindView(R.id.enter)
    Button enter;
    @BindView(R.id.alipay_payment_box)
    CheckBox alipayPaymentBox;
    @BindView(R.id.wechat_payment_box)
    CheckBox wechatPaymentBox;
    @BindView(R.id.unionpay_payment_box)
    CheckBox unionpayPaymentBox;
    @BindView(R.id.relat_alipay)
    RelativeLayout relatAlipay;
    @BindView(R.id.relat_wechat)
    RelativeLayout relatWechat;
    /**
     * Shows the chosen top-up mode; its text picks the preselected row of the mode dialog and is
     * copied into the mode_name intent extra after an order is created.
     */
    @BindView(R.id.mode_name)
    TextView modeName;
    /**
     * Choices offered in the mode dialog; one entry is expected to equal the initial modeName
     * text.
     */
    @BindArray(R.array.recharge_mode)
    String[] rechargeMode;



    private ChargeService chargeService;
    private OrderService orderService;
    private String userId;
    /**
     * Built on the first tap of the mode row and reused afterwards, so the dialog keeps its own
     * checked row between showings.
     */
    private AlertDialog selectRechargeMode;
    private ProgressDialog mLoadingDialog = null;
    //支付宝
    private PayHandler payHandler;
    //微信
    private IWXAPI api;
    /**
     * Computed once in init; pay() shows a toast instead of submitting an order when this is
     * false.
     */
    private boolean isWxAppInstalledAndSupported;

    public static CashRechargeFragment newInstance() {

        Bundle args = new Bundle();

        CashRechargeFragment fragment = new CashRechargeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Created here on the UI thread, so messages sent from the Alipay worker thread are
        // handled on the UI thread, where toasts can be shown.
        payHandler = new PayHandler(this);
        api = WXAPIFactory.createWXAPI(getContext(), null);
        // Registration must happen before WXPay uses this handle to start a WeChat payment.
        api.registerApp(Constants.Wechat.APP_ID);
        isWxAppInstalledAndSupported = api.isWXAppInstalled()
                && api.isWXAppSupportAPI();


        // Disabled until the text watcher sees a positive amount.
        enter.setEnabled(false);
        enter.setAlpha(0.5f);

        // Read from the global login info at init; every order submitted later uses this value.
        userId = APIConstants.LOGIN_INFO.userId;


        orderService = RetrofitUtil.create(OrderService.class);
        chargeService = RetrofitUtil.create(ChargeService.class);

//        默认选中的充值方式（这里默认为微信）
        wechatPaymentBox.setSelected(true);

    }

    @Override
    public void initEvent() {
        recharge.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String input = recharge.getText().toString();
//               控制第一个输入为.
                if (input.equals(".")) {
                    // Clearing the text fires this listener again with an empty string, and that
                    // call disables the enter button.
                    recharge.setText("");
                    return;
                }

//                控制小数点后面的值
                String text = s.toString();
                int indexPointer = text.indexOf(".");

                // Counts digits after the point, e.g. "12.345": point at index 2, 6-2-1=3 > 2, so
                // the last character is deleted, leaving "12.34"; the deletion fires this listener
                // again and that nested call updates the button.
                if (indexPointer != -1 && text.length() - indexPointer - 1 > 2) {
                    recharge.getText().delete(s.length() - 1, s.length());
                    return;
                }


//                控制开关按钮
                if (!input.equals("")) {
                    // A value such as "0" or "0.00" compares equal to zero and leaves the button
                    // disabled, while "0.5" enables it.
                    BigDecimal amount = new BigDecimal(input);
                    boolean usable = recharge.length() > 0 && amount.compareTo(BigDecimal.ZERO) > 0 ? true : false;
                    if (usable) {
                        enter.setEnabled(true);
                        enter.setAlpha(1.0f);
                    } else {
                        enter.setEnabled(false);
                        enter.setAlpha(0.5f);
                    }

                } else {
                    enter.setEnabled(false);
                    enter.setAlpha(0.5f);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_cash_charge;
    }

    @OnClick({R.id.ll_recharge_mode, R.id.enter, R.id.unionpay_payment_box, R.id.wechat_payment_box, R.id.relat_wechat, R.id.relat_unionpay})
    public void onClick(View view) {
        switch (view.getId()) {

//            充值方式
            case R.id.ll_recharge_mode:
                // The dialog preselects the row whose text equals modeName; if several rows match,
                // each match rebuilds the dialog and the last one wins.
                if (selectRechargeMode == null) {
                    for (int i = 0; i < rechargeMode.length; i++) {
                        if (rechargeMode[i].equals(modeName.getText().toString())) {
                            selectRechargeMode = new AlertDialog.Builder(getContext()).setTitle("请选择充值方式")
                                    .setSingleChoiceItems(rechargeMode, i, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // Choosing a row only changes the displayed mode name;
                                            // the payment method still comes from the toggles
                                            // handled below.
                                            modeName.setText(rechargeMode[which]);
                                            dialog.dismiss();
                                        }
                                    })
                                    .create();
                        }
                    }

                }
                selectRechargeMode.show();
                break;

//            确定按钮
            case R.id.enter:
                pay();
                break;

//                            选择微信支付
            case R.id.wechat_payment_box:
            case R.id.relat_wechat:
                // The two toggles are kept mutually exclusive through setSelected, which is the
                // state pay() reads; the alipay box is not touched here.
                wechatPaymentBox.setSelected(true);
                unionpayPaymentBox.setSelected(false);
                break;

//                            选择银联支付
            case R.id.unionpay_payment_box:
            case R.id.relat_unionpay:
                wechatPaymentBox.setSelected(false);
                unionpayPaymentBox.setSelected(true);
                break;

        }
    }

    private void pay() {
        // Taken as typed; the text watcher has already limited it to a positive value with two
        // decimals at most.
        String amount = recharge.getText().toString();

//        选择的支付方式
        if (wechatPaymentBox.isSelected()) {
            if (!isWxAppInstalledAndSupported) {
                ToastUtil.showShortToast(getContext(), "请安装微信5.0以上的版本再尝试支付");
                return;
            }
            // Payment id 2 selects the WeChat branch in chargeSubmit's success handler.
            chargeSubmit(amount, 2);

        } else if (unionpayPaymentBox.isSelected()) {
            // 银联支付暂不提交订单
            return;
        }

    }

    private void chargeSubmit(final String amount, final int paymentId) {
        // The payment id travels as a string inside the CashCharge JSON, next to the amount and
        // the user id read in init.
        String data = GsonUtil.toJson(new CashCharge(amount, userId, String.valueOf(paymentId), "2"));
//        提交订单到服务器,获取订单号
        chargeService.chargeSubmit(data)
                .compose(new HttpResultLoadingTransformer<CashChargeOrder>())
                .as(RxLifecycleUtils.<CashChargeOrder>bindLifecycle(this))
                .subscribe(new BaseSubscriber<CashChargeOrder>(getContext()) {
                    @Override
                    public void success(CashChargeOrder chargeOrder) {
                        // Stored on the host activity's intent so screens shown after payment can
                        // read the order and the mode name.
                        getActivity().getIntent().putExtra("order_json_data", GsonUtil.toJson(chargeOrder));
                        getActivity().getIntent().putExtra("mode_name", modeName.getText().toString());

                        // Branches on the id passed by the caller, not on any field of the
                        // returned order.
                        switch (paymentId) {
//                            支付宝
                            case 1:
                                AlipaySignture(chargeOrder);
                                break;
//                            微信
                            case 2:
                                WXPay(chargeOrder);
                                break;
//                              银联
                            case 3:
                                // The UnionPay path needs the order's tn; a missing or empty tn
                                // shows a toast instead of starting the plugin.
                                String tn = chargeOrder.tn;
                                if (tn != null && !tn.isEmpty()) {
                                    doStartUnionPayPlugin(getActivity(), tn, "00");
                                    if (mLoadingDialog != null) {
                                        mLoadingDialog.dismiss();
                                    }
                                } else {
                                    if (mLoadingDialog != null) {
                                        mLoadingDialog.dismiss();
                                    }
                                    ToastUtil.showShortToast(getContext(), "获取支付码失败，请重试...");
                                }

                                break;
                        }
                    }

                    @Override
                    public void error(RequestResultException e) {
                        ToastUtil.showShortToast(getContext(), e.getErrorMessage());
                        if (mLoadingDialog != null) {
                            mLoadingDialog.dismiss();
                        }
                    }
                });

    }

    //    获取支付宝签名
    private void AlipaySignture(CashChargeOrder order) {
        // The SDK version is fetched first because it is part of the signature request body.
        PayTask alipay = new PayTask(getActivity());
        String version = alipay.getVersion();

        orderService.orderSignture(GsonUtil.toJson(new OrderAlipaySignture("ALIPAY_APP_ID",
                order.amount, "现金充值", order.chargeno, version)))
                .compose(new HttpResultLoadingTransformer<AlipaySigntrue>())
                .as(RxLifecycleUtils.<AlipaySigntrue>bindLifecycle(this))
                .subscribe(new BaseSubscriber<AlipaySigntrue>(getContext()) {
                    @Override
                    public void success(AlipaySigntrue alipaySigntrue) {
                        // The server returns the signed order string in url, which is handed
                        // straight to the Alipay SDK.
                        AliPay(alipaySigntrue.url);
                    }

                    @Override
                    public void error(RequestResultException e) {
                        ToastUtil.showShortToast(getContext(), e.getErrorMessage());
                    }
                });
    }

    //    调用支付宝
    private void AliPay(final String orderInfo) {
        // payV2 runs on a new thread and its result map is posted to payHandler, so the outcome is
        // shown back on the UI thread.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(getActivity());
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", result.toString());

                Message msg = new Message();
                msg.what = PayHandler.SDK_PAY_FLAG;
                msg.obj = result;
                payHandler.sendMessage(msg);
            }
        };
        new Thread(payRunnable).start();
    }

    //    支付宝支付结果处理
    private static class PayHandler extends Handler {
        /**
         * Weak reference so a pending payment message does not keep a destroyed fragment alive;
         * being static, the handler holds no other link to it.
         */
        private final WeakReference<BaseFragment> mFragment;
        public PayHandler(BaseFragment fragment) {
            mFragment = new WeakReference<BaseFragment>(fragment);
        }

        private static final int SDK_PAY_FLAG = 1;
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            CashRechargeFragment fragment = (CashRechargeFragment) mFragment.get();
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    // PayResult wraps the SDK map; only its status string decides which toast is
                    // shown.
                    String resultInfo = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultInfo, "9000")) {
                        Toast.makeText(fragment.getContext(), "支付成功", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(fragment.getContext(), "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
            }

        }
    }




    //    获取微信签名，调用微信
    private void WXPay(CashChargeOrder order) {
        // Converts the yuan text to a whole count of hundredths: "12.34" gives 1234, a missing
        // amount gives 0, and intValue drops any further fraction, so "12.345" also gives 1234.
        int amount = new BigDecimal(StringUtils.isEmpty(order.amount) ? "0" : order.amount)
                .multiply(new BigDecimal(100))
                .intValue();
        String total_fee = String.valueOf(amount);
        // Set before the request so the success screen can read it; the error branch removes it
        // again.
        getActivity().getIntent().putExtra("pay_message","你已成功充值"+order.amount+"元");
        // The request body is the XML built from the description, the charge number and the fee
        // computed above.
        chargeService.WXPay(new WxPayParams("现金充值金额" + order.amount + "元", order.chargeno, total_fee).paramsToXML())
                .compose(new SimpleResultTransformer<ResponseBody>())
                .as(RxLifecycleUtils.<ResponseBody>bindLifecycle(this))
                .subscribe(new BaseSubscriber<ResponseBody>(getContext()) {
                    @Override
                    public void error(RequestResultException e) {
                        Log.d("PAY_GET", "服务器请求错误");
                        getActivity().getIntent().removeExtra("pay_message");
                        ToastUtil.showShortToast(getContext(), e.getErrorMessage());
                    }

                    @Override
                    public void success(ResponseBody body) {
                        try {
                            // The response body is read as text and passed with the api handle
                            // registered in init; the amount field is cleared only when this call
                            // does not throw.
                            Constants.Wechat.startWeChatPay(api, new String(body.bytes()), getContext(), "weChat_pay_recharge");
                            recharge.setText("");
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            ToastUtil.showShortToast(getContext(), "调起微信支付失败，请重试...");
                        }

                    }
                });
    }

//    调用银联
    public void doStartUnionPayPlugin(Activity activity, String tn,  String mode) {
        // tn is the order token returned by the server; the two nulls and the mode string are
        // passed to UPPayAssistEx.startPay unchanged.
        UPPayAssistEx.startPay(activity, null, null, tn, mode);
    }
}
