/*
 * Lets the user enter an amount, checked as it is typed, and buy it with a payment password
 * through ChargeService. init reads whether a payment password exists from the host activity's
 * intent, creates the service and resolves the user id. initEvent installs a text watcher that
 * limits the amount to two decimals and at most 50000.00, and it enables enter only for a non-zero
 * amount. Tapping enter opens either a password dialog, whose submission calls buyMVoucher, or a
 * dialog to set a password. buyMVoucher sends the purchase, moves to ChargeSuccessFragment on
 * success and reacts to some server error types with a toast or dialog.
 */
package com.dorrivel.yhwc.ui.fragment.pay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.base.BaseFragment;
import com.dorrivel.yhwc.base.BaseSubscriber;
import com.dorrivel.yhwc.base.RequestResultException;
import com.dorrivel.yhwc.base.flowable.HttpResultLoadingTransformer;
import com.dorrivel.yhwc.base.lifecycle.RxLifecycleUtils;
import com.dorrivel.yhwc.data.exception.ResponseMessageException;
import com.dorrivel.yhwc.data.model.params.charge.PurchaseM;
import com.dorrivel.yhwc.data.service.ChargeService;
import com.dorrivel.yhwc.ui.activity.account.ForgotPwActivity;
import com.dorrivel.yhwc.ui.fragment.order.NoPayPasswordFragment;
import com.dorrivel.yhwc.ui.view.NoticeDialog;
import com.dorrivel.yhwc.util.APIConstants;
import com.dorrivel.yhwc.util.FragmentUtils;
import com.dorrivel.yhwc.util.GsonUtil;
import com.dorrivel.yhwc.util.RetrofitUtil;
import com.dorrivel.yhwc.util.StringUtils;

import java.math.BigDecimal;

/**
 * 购买提货权
 *
 */
public class BuyMFragment extends BaseFragment{

    @BindView(R.id.mode_name)
    TextView modeName;
    @BindView(R.id.quantity)
    EditText quantity;
    @BindView(R.id.enter)
    Button enter;

    /**
     * Filled from string resources by the binding's constructor. errorPayPw, forgetPw and
     * inputAgain build the wrong-password dialog, and errorCashNoEnough, cancelPay and
     * rechargeCash build the insufficient-funds dialog.
     */
    @BindString(R.string.error_pay_pw)
    String errorPayPw;
    @BindString(R.string.forget_pw)
    String forgetPw;
    @BindString(R.string.input_again)
    String inputAgain;
    @BindString(R.string.error_balance)
    String errorBalance;
    @BindString(R.string.cancel_pay)
    String cancelPay;
    @BindString(R.string.recharge_m)
    String rechargeM;
    @BindString(R.string.error_cash_no_enough)
    String errorCashNoEnough;
    @BindString(R.string.recharge_cash)
    String rechargeCash;

    /**
     * Both dialog fragments are created on the first tap on enter that needs them, and later taps
     * reuse the same instance.
     */
    private NoPayPasswordFragment noPayPasswordFragment;
    private PayWordFragment payWordFragment;

    private ChargeService chargeService;
    private String userId;
    /**
     * Read once in init; it is false when the host intent has no "pw_exist" extra, which sends a
     * tap on enter to the set-password dialog.
     */
    private boolean pwExist;

    /**
     * The arguments bundle is empty; this fragment takes its inputs from the host activity's
     * intent instead.
     */
    public static BuyMFragment newInstance(){
        Bundle args = new Bundle();
        BuyMFragment fragment = new BuyMFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_buy_m;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        pwExist = getActivity().getIntent().getBooleanExtra("pw_exist", false);
        // Enter starts disabled and half transparent until the watcher sees a non-zero amount.
        enter.setClickable(false);
        enter.setAlpha(0.5f);

        chargeService = RetrofitUtil.create(ChargeService.class);
        // Without login info the user id becomes an empty string, and that string is still sent in
        // the purchase request.
        userId = APIConstants.LOGIN_INFO != null ? APIConstants.LOGIN_INFO.userId : "";
        ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    @Override
    public void initEvent() {
        quantity.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Returning on empty text leaves the button state to afterTextChanged, which
                // disables enter for blank input.
                if(quantity.getText().toString().equals("")) return;
                String value = quantity.getText().toString();
                // A lone "." is cleared because new BigDecimal would throw on it; clearing fires
                // this method again with empty text, which returns at once.
                if(value.equals(".")){
                    quantity.setText("");
                    return;
                }
                String temp = s.toString();
                int posDot = temp.indexOf(".");
                // Extra digits after the dot are trimmed by dropping the last character. For
                // "12.345", posDot is 2 and 6 - 2 - 1 = 3, so the text returns to "12.34". That
                // deletion fires this method again with a value that passes.
                if (posDot >= 0) {
                    if (temp.length() - posDot - 1 > 2) {//小数点后只有2位
                        quantity.getText().delete(s.length() - 1, s.length());
                        return;
                    }
                }
                BigDecimal countM = new BigDecimal(value);
                // Amounts above 50000.00 lose their last character: typing "1" after "50000" gives
                // 500001, which is cut back to "50000". Exactly 50000.00 passes because compareTo
                // returns 0, and the length check never cuts single-character text.
                if(countM.compareTo(new BigDecimal("50000.00")) > 0 && s.length() > 1) {//输入金额大于预设金额
                    quantity.getText().delete(s.length() - 1, s.length());
                    return;
                }
                // compareTo ignores scale, so "0", "0.0" and "0.00" all keep enter disabled, while
                // "0.01" enables it.
                boolean enable = countM.compareTo(BigDecimal.ZERO)!=0;
                enter.setClickable(enable);
                enter.setAlpha(enable ? 1 : 0.5f);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // This runs after onTextChanged for the same edit. It only disables enter for
                // blank text, so the zero check in onTextChanged stays in effect.
                if (StringUtils.isEmpty(quantity.getText().toString().trim())) {
                    enter.setClickable(false);
                    enter.setAlpha(0.5f);
                }
            }
        });
    }

    @OnClick({R.id.enter,  R.id.ll_buy_mode})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.enter:
                // The submit listener is set on each tap after show, replacing any earlier one, so
                // a submission always calls buyMVoucher with the entered password.
                if (pwExist) {
                    if (payWordFragment == null) {
                        payWordFragment = new PayWordFragment();
                    }
                    payWordFragment.show(getFragmentManager(), "输入支付密码");
                    payWordFragment.setOnSubmitListener(new PayWordFragment.OnSubmitListener() {
                        @Override
                        public void onSubmit(String value) {
                            buyMVoucher(value);
                        }
                    });
                } else {
                    if (noPayPasswordFragment == null) {
                        noPayPasswordFragment = new NoPayPasswordFragment();
                    }
                    noPayPasswordFragment.show(getFragmentManager(), "设置支付密码");
                }
                break;
        }
    }

    /**
     * 购买提货权
     *
     * @param pw 支付密码
     */
    private void buyMVoucher(String pw) {
        // The amount is rounded half up to two places, so "7" becomes "7.00" and "12.5" becomes
        // "12.50". The same string goes into both the message and the request.
        String count = new BigDecimal(quantity.getText().toString()).setScale(2, BigDecimal.ROUND_HALF_UP).toString();
        // The message is put on the activity's intent before the request is sent, so it is present
        // whatever the outcome.
        getActivity().getIntent().putExtra("pay_message", "你已成功购买" + count + "提货权");
        // The request body is the PurchaseM serialized to JSON. The call is composed with
        // HttpResultLoadingTransformer and bound to this fragment's lifecycle before subscribing.
        chargeService.purchaseM(GsonUtil.toJson(new PurchaseM(count, userId, pw)))
                .compose(new HttpResultLoadingTransformer<String>())
                .as(RxLifecycleUtils.bindLifecycle(BuyMFragment.this))
                .subscribe(new BaseSubscriber<String>(getContext()) {
                    @Override
                    public void success(String s) {
                        // On success this fragment is swapped out of R.id.container for
                        // ChargeSuccessFragment.
                        FragmentUtils.replaceFragmentToActivity(R.id.container, getFragmentManager(), ChargeSuccessFragment.newInstance());
                    }

                    @Override
                    public void error(RequestResultException e) {
                        // Only ResponseMessageException failures are inspected; other failures,
                        // and error types other than "5", "3", "2" and "11", get no handling in
                        // this method.
                        if (e.getThrowable() instanceof ResponseMessageException) {
                            switch (e.getErrorType()) {
                                // Type "5" shows the server's message as a short toast.
                                case "5":
                                    Toast.makeText(getContext(), e.getErrorMessage(), Toast.LENGTH_SHORT).show();
                                    break;
                                case "3":// 支付密码错误
                                    // The left button opens ForgotPwActivity with type "type_pay".
                                    // The right button clears the amount field, which disables
                                    // enter through the watcher.
                                    NoticeDialog noticeDialog = NoticeDialog.newInstance(errorPayPw, forgetPw, inputAgain);
                                    noticeDialog.setOnLeftListener(new NoticeDialog.OnLeftListener() {
                                        @Override
                                        public void onLeft() {
                                            // 忘记密码
                                            Intent intent = new Intent(getContext(), ForgotPwActivity.class);
                                            intent.putExtra("type", "type_pay");
                                            startActivity(intent);
                                        }
                                    });
                                    noticeDialog.setOnRightListener(new NoticeDialog.OnRightListener() {
                                        @Override
                                        public void onRight() {
                                            // 重新输入
                                            quantity.setText("");
                                        }
                                    });
                                    noticeDialog.show(getFragmentManager(), "");
                                    break;
                                // Types "2" and "11" share one dialog. Its left listener is empty,
                                // and its right listener replaces this fragment in the container
                                // with CashRechargeFragment.
                                case "2":// 余额不足
                                case "11":
                                    NoticeDialog noticeDialog1 = NoticeDialog.newInstance(errorCashNoEnough, cancelPay, rechargeCash);
                                    noticeDialog1.setOnLeftListener(new NoticeDialog.OnLeftListener() {
                                        @Override
                                        public void onLeft() {
                                        }
                                    });
                                    noticeDialog1.setOnRightListener(new NoticeDialog.OnRightListener() {
                                        @Override
                                        public void onRight() {
                                            // 充值
                                            FragmentUtils.replaceFragmentToActivity(R.id.container, getFragmentManager(), CashRechargeFragment.newInstance(), "");
                                        }
                                    });
                                    noticeDialog1.show(getFragmentManager(), "");
                                    break;
                            }
                        }
                    }
                });
    }
}
