/*
 * Collects payment for an order. The user picks one of three wallet radio buttons and sees the fee
 * and deduction for that wallet. The screen then checks the balance and password and posts either
 * an order payment or a scan payment. init reads the order data and a PayAccount from the intent,
 * finishes when the account is missing, labels and enables the wallets, and checks the first
 * enabled one. initEvent keeps the fee display in step with the radio group. With NEED_TO_DETAILS
 * set, back and up navigation go to OrderDetailActivity for the same order.
 */
package com.dorrivel.yhwc.ui.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.base.BaseActivity;
import com.dorrivel.yhwc.base.BaseSubscriber;
import com.dorrivel.yhwc.base.RequestResultException;
import com.dorrivel.yhwc.base.flowable.HttpResultLoadingTransformer;
import com.dorrivel.yhwc.base.lifecycle.RxLifecycleUtils;
import com.dorrivel.yhwc.data.model.params.order.OrderPay;
import com.dorrivel.yhwc.data.model.params.order.SweepPayParams;
import com.dorrivel.yhwc.data.model.response.order.PayAccount;
import com.dorrivel.yhwc.data.model.response.order.ScanPaySuccess;
import com.dorrivel.yhwc.data.model.response.order.UseWallet;
import com.dorrivel.yhwc.data.service.OrderService;
import com.dorrivel.yhwc.ui.activity.account.ForgotPwActivity;
import com.dorrivel.yhwc.ui.activity.pay.PaySuccessActivity;
import com.dorrivel.yhwc.util.APIConstants;
import com.dorrivel.yhwc.util.DisplayUtil;
import com.dorrivel.yhwc.util.GsonUtil;
import com.dorrivel.yhwc.util.KeyUtil;
import com.dorrivel.yhwc.util.KeyboardUtils;
import com.dorrivel.yhwc.util.RetrofitUtil;
import com.dorrivel.yhwc.util.StringUtils;
import com.dorrivel.yhwc.util.ToastUtil;

/**
 * 结算中心页面
 */
public class SettlementCenterActivity extends BaseActivity {

    /**
     * Used both in the order payment key and request, and as the "order_id" extra when navigating
     * to order details.
     */
    private String orderId;
    // 订单号
    private String orderNum;
    /**
     * A non-empty product id sends payment through sweepPay, and an empty one through orderPay.
     */
    private String productId;
    private String placeAt;
    /**
     * Kept as text; it is parsed as a double only when compared with the chosen wallet's balance
     * in payment.
     */
    private String totalPrice;
    private String corporationId;

    /**
     * Intent extra keys that callers must use exactly as written to pass the order data into init.
     */
    public static final String NEED_TO_DETAILS      = "need_to_details";
    public static final String EXTRA_ORDER_ID       = "extra_order_id;";
    public static final String EXTRA_ORDER_NUM      = "extra_order_num;";
    public static final String EXTRA_PRODUCT_ID     = "extra_product_id;";
    public static final String EXTRA_PLACE_AT       = "extra_place_at;";
    public static final String EXTRA_TOTAL_PRICE    = "extra_total_price;";
    public static final String EXTRA_PAY_ACCOUNT    = "extra_pay_account;";
    public static final String EXTRA_CORPORATION_ID = "extra_corporation_id;";

    @BindView(R.id.cash_purse)       RadioButton      cashPurse;
    @BindView(R.id.basis_purse)      RadioButton      basisPurse;
    @BindView(R.id.yibei_purse)      RadioButton      yibeiPurse;
    @BindView(R.id.order_amount)     TextView         orderAmount;
    @BindView(R.id.wallet_deductions)   TextView         walletDeductions;
    @BindView(R.id.poundage)         TextView         poundage;
    @BindView(R.id.pay_password_edit) EditText         payPasswordEdit;
    @BindView(R.id.purse_pay_way_group) RadioGroup        pursePayWayGroup;

    /**
     * Holds the three wallets and their amounts, fees and isShow flags. init finishes the activity
     * when it is absent.
     */
    private PayAccount mPayAccoun;
    /**
     * When true, back and up navigation open the order detail screen instead of returning
     * normally.
     */
    private boolean toDetails = false;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_settlement_center;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        toDetails = getIntent().getBooleanExtra(NEED_TO_DETAILS, false);
        orderId = getIntent().getStringExtra(EXTRA_ORDER_ID);
        orderNum = getIntent().getStringExtra(EXTRA_ORDER_NUM);
        productId = getIntent().getStringExtra(EXTRA_PRODUCT_ID);
        placeAt = getIntent().getStringExtra(EXTRA_PLACE_AT);
        totalPrice = getIntent().getStringExtra(EXTRA_TOTAL_PRICE);
        corporationId = getIntent().getStringExtra(EXTRA_CORPORATION_ID);
        mPayAccoun = getIntent().getParcelableExtra(EXTRA_PAY_ACCOUNT);
        // The early return stops everything below, which reads the account's wallets, from running
        // without an account.
        if (mPayAccoun == null) {
            ToastUtil.showLongToast(this, "数据异常");
            finish();
            return;
        }
        // An empty price becomes "0.00", so the label and the later Double comparison get a
        // number.
        if (TextUtils.isEmpty(totalPrice)) {
            totalPrice = "0.00";
        }
        orderAmount.setText("¥" + totalPrice);
        // Each balance falls back to "0.00" when its wallet or amount is missing, so
        // Double.valueOf below always receives a numeric string. For example, a missing amount
        // becomes "0.00" and gets the shortfall suffix, while "12.50" is shown as the balance.
        String execBalance = mPayAccoun == null || mPayAccoun.MCreditWallet == null
                || StringUtils.isEmpty(mPayAccoun.MCreditWallet.amount) ? "0.00" : mPayAccoun.MCreditWallet.amount;
        String cashBalance = mPayAccoun == null || mPayAccoun.cashWallet == null
                || StringUtils.isEmpty(mPayAccoun.cashWallet.amount) ? "0.00" : mPayAccoun.cashWallet.amount;
        String creditBalance = mPayAccoun == null || mPayAccoun.creditWallet == null
                || StringUtils.isEmpty(mPayAccoun.creditWallet.amount) ? "0.00" : mPayAccoun.creditWallet.amount;
        // spannable textView
        String basis = getString(R.string.basis_purse) + (Double.valueOf(execBalance)
                <= 0.00 ? " (余额不足)" : " (余额：" + execBalance + ")");
        // The span starts at character 5 of the label, so only the text from there to the end is
        // restyled. The cash and credit labels use their own start indices.
        basisPurse.setText(getSpannable(basis, 5));
        String cash = getString(R.string.cash_purse) + (Double.valueOf(cashBalance)
                <= 0 ? " (余额不足)" : " (余额：" + cashBalance + ")");
        cashPurse.setText(getSpannable(cash, 4));
        String creditPurse = getString(R.string.yibei_purse) + (Double.valueOf(creditBalance)
                <= 0 ? " (额度不足)" : " (额度：" + creditBalance + ")");
        // The credit wallet option is hidden entirely when its limit is zero or less, though its
        // label is still set below.
        if (Double.valueOf(creditBalance) <= 0) {
            yibeiPurse.setVisibility(View.GONE);
        } else {
            yibeiPurse.setVisibility(View.VISIBLE);
        }
        yibeiPurse.setText(getSpannable(creditPurse, 7));

        // A wallet can be chosen only when the server flags it with isShow equal to "1". A missing
        // wallet stays disabled.
        if (mPayAccoun != null) {
            if (mPayAccoun.MCreditWallet != null && "1".equals(mPayAccoun.MCreditWallet.isShow)) {
                basisPurse.setEnabled(true);
            } else {
                basisPurse.setEnabled(false);
            }
            if (mPayAccoun.cashWallet != null && "1".equals(mPayAccoun.cashWallet.isShow)) {
                cashPurse.setEnabled(true);
            } else {
                cashPurse.setEnabled(false);
            }
            if (mPayAccoun.creditWallet != null && "1".equals(mPayAccoun.creditWallet.isShow)) {
                yibeiPurse.setEnabled(true);
            } else {
                yibeiPurse.setEnabled(false);
            }
        }
        // The first enabled wallet, in the order basis, cash, credit, is preselected and its fee
        // shown. If none is enabled, nothing is checked and payment will ask the user to choose.
        if (basisPurse.isEnabled()) {
            basisPurse.setChecked(true);
            setShowUsePursePay(mPayAccoun.MCreditWallet);
        } else if (cashPurse.isEnabled()) {
            cashPurse.setChecked(true);
            setShowUsePursePay(mPayAccoun.cashWallet);
        } else if (yibeiPurse.isEnabled()) {
            yibeiPurse.setChecked(true);
            setShowUsePursePay(mPayAccoun.creditWallet);
        }
    }

    @Override
    public void initEvent() {
        // Refreshes the fee and deduction whenever another wallet is chosen. A missing wallet
        // leaves the previous figures on screen.
        pursePayWayGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (mPayAccoun == null) {
                    return;
                }
                switch (checkedId) {
                    case R.id.basis_purse:
                        if (mPayAccoun.MCreditWallet != null) {
                            setShowUsePursePay(mPayAccoun.MCreditWallet);
                        }
                        break;
                    case R.id.cash_purse:
                        if (mPayAccoun.cashWallet != null) {
                            setShowUsePursePay(mPayAccoun.cashWallet);
                        }
                        break;
                    case R.id.yibei_purse:
                        if (mPayAccoun.creditWallet != null) {
                            setShowUsePursePay(mPayAccoun.creditWallet);
                        }
                        break;
                }
            }
        });
    }

    /**
     * Shows the chosen wallet's commission and deduction with a "¥" prefix and no number
     * formatting, so "1.5" shows as "¥1.5" and an empty value as "¥0.00".
     */
    private void setShowUsePursePay(UseWallet wallet) {
        poundage.setText(StringUtils.isEmpty(wallet.commission) ? "¥0.00" : "¥" + wallet.commission);
        walletDeductions.setText(StringUtils.isEmpty(wallet.payAmount) ? "¥0.00" : "¥" + wallet.payAmount);
    }

    @NonNull
    private Spannable getSpannable(String data, int index) {
        Spannable span = new SpannableString(data);
        span.setSpan(new AbsoluteSizeSpan(DisplayUtil.sp2px(this, 13f)), index, span
                .length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorAccent)), index, span
                .length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    @OnClick({R.id.determine_pay, R.id.forgot_password})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.determine_pay:
                // The keyboard is hidden before paying so it does not cover the toasts or the
                // loading view.
                KeyboardUtils.hideSoftInput(this);
                payment();
                break;
            case R.id.forgot_password:
                Intent intent = new Intent(this, ForgotPwActivity.class);
                // ForgotPwActivity is opened with type "type_pay" so it works on the pay password.
                intent.putExtra("type", "type_pay");
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Runs three checks in order: a wallet is selected, its balance covers the total, and a
     * password was entered. The first failing check shows a toast and stops. For example, a wallet
     * amount of "50.00" against a total of "80.00" fails the second check, while equal amounts
     * pass.
     */
    private void payment() {
        String mPayWay = ""; // 1: basis_purse, 2: cash_purse, 3: yibei_purse
        UseWallet wallet = null;
        if (mPayAccoun != null) {
            if (basisPurse.isChecked()) {
                mPayWay = "1";
                wallet = mPayAccoun.MCreditWallet;
            } else if (cashPurse.isChecked()) {
                mPayWay = "2";
                wallet = mPayAccoun.cashWallet;
            } else if (yibeiPurse.isChecked()) {
                mPayWay = "3";
                wallet = mPayAccoun.creditWallet;
            }
        }
        if (wallet == null) {
            Toast.makeText(this, "请选择支付方式", Toast.LENGTH_SHORT).show();
            return;
        }
        String walletAmount = StringUtils.isEmpty(wallet.amount) ? "0.00" : wallet.amount;
        if (Double.valueOf(walletAmount) < Double.valueOf(totalPrice)) {
            Toast.makeText(this, "钱包余额不足，请充值后支付或选择其他支付方式", Toast.LENGTH_SHORT).show();
            return;
        }
        if (StringUtils.isEmpty(payPasswordEdit.getText().toString())) {
            Toast.makeText(this, "请输入支付密码", Toast.LENGTH_SHORT).show();
            return;
        }
        // The same wallet code goes to whichever payment call the product id selects.
        if (StringUtils.isEmpty(productId)) {
            orderPay(mPayWay);
        } else {
            sweepPay(mPayWay);
        }
    }

    /**
     * 订单支付
     */
    private void orderPay(String mPayWay) {
        // The key is built from the user id, order id, order number and place time joined in that
        // order, so changing the order or any field changes the key.
        String plainText = APIConstants.LOGIN_INFO.userId + orderId + orderNum + placeAt;
        String key = KeyUtil.creatKey(plainText);
        // The request body is OrderPay serialized to JSON with the password exactly as typed,
        // including spaces. The loading transformer and lifecycle binding wrap the call before
        // subscribing.
        RetrofitUtil.create(OrderService.class)
                    .orderPay(GsonUtil.toJson(new OrderPay(orderId, key,
                            payPasswordEdit.getText().toString(), mPayWay)))
                    .compose(new HttpResultLoadingTransformer<>())
                    .as(RxLifecycleUtils.bindLifecycle(this))
                    .subscribe(new BaseSubscriber<String>(this) {
                        @Override
                        public void success(String s) {
                            // The success screen receives the locally held order number and total
                            // under "order_num" and "total_free", and this screen then closes.
                            Intent intent = new Intent(SettlementCenterActivity.this, PaySuccessActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("order_num", orderNum);
                            bundle.putString("total_free", totalPrice);
                            intent.putExtras(bundle);
                            startActivity(intent);
                            finish();
                        }

                        @Override
                        public void error(RequestResultException e) {
                            // Failures only show the server's error message, which leaves the
                            // screen open for another try.
                            ToastUtil.showLongToast(SettlementCenterActivity.this, e.getErrorMessage());
                        }
                    });
    }

    /**
     * 扫码支付
     */
    private void sweepPay(String mPayWay) {
        // Unlike orderPay, the password is trimmed here, and the corporation id and total price go
        // in the request body.
        RetrofitUtil.create(OrderService.class)
                    .sweepPay(GsonUtil.toJson(new SweepPayParams(productId, corporationId,
                            payPasswordEdit.getText().toString().trim(), totalPrice, mPayWay)))
                    .compose(new HttpResultLoadingTransformer<>())
                    .as(RxLifecycleUtils.bindLifecycle(this))
                    .subscribe(new BaseSubscriber<ScanPaySuccess>(this) {

                        @Override
                        public void success(ScanPaySuccess scanPaySuccess) {
                            Intent intent = new Intent(SettlementCenterActivity.this, PaySuccessActivity.class);
                            // The order number and price shown on success come from the server
                            // response, not from the local fields.
                            intent.putExtra("order_num", scanPaySuccess.orderSn);
                            intent.putExtra("total_free", scanPaySuccess.price);
                            startActivity(intent);
                            finish();
                        }

                        @Override
                        public void error(RequestResultException e) {
                            ToastUtil.showLongToast(SettlementCenterActivity.this, e.getErrorMessage());
                        }
                    });
    }

    @Override
    public void onBackPressed() {
        // Replaces this screen with the order detail screen for the same order id instead of the
        // default back behaviour.
        if (toDetails) {
            startActivity(new Intent(this, OrderDetailActivity.class)
                    .putExtra("order_id", orderId));
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        if (toDetails) {
            startActivity(new Intent(this, OrderDetailActivity.class)
                    .putExtra("order_id", orderId));
            finish();
            // Returning true marks the up navigation as handled, so the default up behaviour is
            // skipped.
            return true;
        }
        return super.onSupportNavigateUp();
    }
}
