/*
 * Second withdrawal step: shows the amount chosen earlier, takes the payment password and submits
 * the withdrawal. The amount arrives as a string argument set in newInstance and is displayed in
 * init. confirm sends it unchanged with the password. A successful reply opens the transaction
 * detail screen and closes the host activity, and failures are shown as toasts. The
 * forgot-password link opens password recovery for the payment password.
 */
package com.dorrivel.yhwc.ui.fragment.n.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.base.n.BaseFragment;
import com.dorrivel.yhwc.base.n.HttpSimpleResponseFlatMapFun1;
import com.dorrivel.yhwc.bean.exception.ResponseMessageException;
import com.dorrivel.yhwc.bean.model.params.wealth.WithDraw;
import com.dorrivel.yhwc.bean.model.response.mutual.TradeLog;
import com.dorrivel.yhwc.dataService.n.ChargeService;
import com.dorrivel.yhwc.ui.activity.account.ForgotPwActivity;
import com.dorrivel.yhwc.ui.activity.n.TransactionDetailActivity;
import com.dorrivel.yhwc.util.GsonUtil;
import com.dorrivel.yhwc.util.RetrofitUtil;
import com.dorrivel.yhwc.util.ToastUtil;
import com.orhanobut.logger.Logger;

import java.math.BigDecimal;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WithDrawPwdFragment extends BaseFragment {

    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    private ChargeService chargeService;
    /**
     * Amount string from the "withdrawAmount" argument, sent to the server exactly as received.
     */
    private String mAmount;

    public static WithDrawPwdFragment newInstance(String withdrawAmount) {
        Bundle bundle = new Bundle();
        WithDrawPwdFragment fragment = new WithDrawPwdFragment();
        bundle.putString("withdrawAmount", withdrawAmount);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_withdraw_pwd;
    }

    @Override
    protected void init() {
        chargeService = RetrofitUtil.get().create(ChargeService.class);
        mAmount = getArguments().getString("withdrawAmount");
        // ROUND_UNNECESSARY only pads the scale, so "10.5" shows as "10.50". An amount with more
        // than two decimals throws ArithmeticException, so the argument must have at most two
        // decimal places.
        tvAmount.setText("现金提现: " + new BigDecimal(mAmount).setScale(2, BigDecimal.ROUND_UNNECESSARY).toString());
    }

    @Override
    protected void initEvent() {

    }

    @OnClick(R.id.btn_confirm)
    public void confirm(View view) {
        String pwd = etPwd.getText().toString().trim();
        if (TextUtils.isEmpty(pwd)) {
            ToastUtil.showShortToast(mActivity, "请输入支付密码");
        } else {
            // The request body is the JSON of a WithDraw built from the password, the amount and
            // 3. The call runs on the IO scheduler and its results arrive on the main thread, so
            // the callbacks can touch views and start activities. The flat-map step yields the
            // TradeLog that onNext receives.
            chargeService.withDraw(GsonUtil.toJson(new WithDraw(pwd, mAmount, 3)))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .flatMap(new HttpSimpleResponseFlatMapFun1<TradeLog>())
                    .subscribe(new Subscriber<TradeLog>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                    Logger.i(e.toString());
                    // Server-reported errors show their message as a toast. Any other failure shows
                    // a generic toast, and the screen stays open.
                    if (e instanceof ResponseMessageException) {
                        ToastUtil.showShortToast(mActivity, ((ResponseMessageException) e).errorMessage());
                    } else {
                        ToastUtil.showShortToast(mActivity, "提现请求失败，请稍后查看交易记录确认结果");
                    }
                }

                @Override
                public void onNext(TradeLog tradeLog) {
                    // The detail screen gets the money label, a withdraw flag and the trade log as
                    // JSON. The host is finished afterwards, so back does not return to the
                    // password screen.
                    Intent i = new Intent(mActivity, TransactionDetailActivity.class);
                    i.putExtra("show_type", R.string.money);
                    i.putExtra("withdraw", true);
                    i.putExtra("data", GsonUtil.toJson(tradeLog));
                    mActivity.startActivity(i);
                    mActivity.finish();
                }
            });
        }
    }

    @OnClick(R.id.tv_forget)
    public void forgetPwd(View view) {
        // The host activity stays open, so returning from password recovery lands back on this
        // screen.
        Intent intent = new Intent(getContext(), ForgotPwActivity.class);
        intent.putExtra("type", "type_pay");
        startActivity(intent);
    }
}
