/*
 * Shows the chosen withdrawal amount, takes the payment password and submits both through
 * ChargeService. newInstance stores the amount under "withdrawAmount", and init reads it back and
 * creates the service. confirm sends a JSON WithDraw body: success finishes the host activity, and
 * failure shows the error message carried by the exception. The forgot-password link opens
 * ForgotPwActivity with the "type" extra set to "type_pay".
 */
package com.dorrivel.yhwc.ui.fragment.wealth;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.base.BaseFragment;
import com.dorrivel.yhwc.base.BaseSubscriber;
import com.dorrivel.yhwc.base.RequestResultException;
import com.dorrivel.yhwc.base.flowable.HttpResultLoadingTransformer;
import com.dorrivel.yhwc.base.lifecycle.RxLifecycleUtils;
import com.dorrivel.yhwc.data.model.params.charge.WithDraw;
import com.dorrivel.yhwc.data.service.ChargeService;
import com.dorrivel.yhwc.ui.activity.account.ForgotPwActivity;
import com.dorrivel.yhwc.util.GsonUtil;
import com.dorrivel.yhwc.util.RetrofitUtil;
import com.dorrivel.yhwc.util.ToastUtil;
import com.orhanobut.logger.Logger;

import java.math.BigDecimal;

public class WithDrawPwFragment extends BaseFragment {

    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.et_pwd)
    EditText etPwd;

    private ChargeService chargeService;
    private String mAmount;

    public static WithDrawPwFragment newInstance(String withDrawAmount) {
        Bundle args = new Bundle();
        args.putString("withdrawAmount", withDrawAmount);
        WithDrawPwFragment fragment = new WithDrawPwFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_with_draw_pw;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        chargeService = RetrofitUtil.create(ChargeService.class);

        mAmount = getArguments().getString("withdrawAmount");

        // ROUND_UNNECESSARY throws if the amount has more than two decimals, so this relies on the
        // two-digit limit kept on the amount screen; "12.5" shows as "12.50".
        tvAmount.setText(String.valueOf("现金提现: " + new BigDecimal(mAmount).setScale(2, BigDecimal.ROUND_UNNECESSARY).toString()));
    }

    @Override
    public void initEvent() {

    }

    @OnClick(R.id.btn_confirm)
    public void confirm(View view) {
        String input = etPwd.getText().toString().trim();
        if (TextUtils.isEmpty(input)) {
            ToastUtil.showShortToast(getContext(), "请输入支付密码");
            return;
        }

        // The amount goes out as the original string, not the padded display text.
        // HttpResultLoadingTransformer wraps the request, and the subscription is bound to this
        // fragment through RxLifecycleUtils.
        chargeService.withDraw(GsonUtil.toJson(new WithDraw(input, mAmount, 3)))
                .compose(new HttpResultLoadingTransformer<>())
                .as(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<String>(getContext()) {
                    @Override
                    public void success(String data) {
                        ToastUtil.showShortToast(WithDrawPwFragment.this.getContext(), "已提交审核");
                        // Success closes the whole host activity rather than returning to the
                        // amount screen.
                        WithDrawPwFragment.this.getActivity().finish();
                    }

                    @Override
                    public void error(RequestResultException exception) {
                        // A failure is logged first, then its message is shown to the user.
                        Logger.i(exception.toString());
                        ToastUtil.showShortToast(WithDrawPwFragment.this.getContext(), exception.getErrorMessage());
                    }
                });
    }

    @OnClick(R.id.tv_forget_pwd)
    public void forgetPwd(View view) {
        Intent intent = new Intent(getContext(), ForgotPwActivity.class);
        intent.putExtra("type", "type_pay");
        startActivity(intent);
    }
}
