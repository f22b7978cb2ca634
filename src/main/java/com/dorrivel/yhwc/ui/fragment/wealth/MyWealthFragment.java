/*
 * Shows the user's cash, M balance and credit plus their total, and routes taps to the recharge,
 * withdraw, purchase and card-binding screens. onResume fetches the balances each time the
 * fragment resumes, and updateWealthUI writes them into the text views. The withdraw branch then
 * reads those texts back to decide what to do. pwExist, copied from the same response, is
 * forwarded to the purchase screen.
 */
package com.dorrivel.yhwc.ui.fragment.wealth;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.base.BaseFragment;
import com.dorrivel.yhwc.base.BaseSubscriber;
import com.dorrivel.yhwc.base.RequestResultException;
import com.dorrivel.yhwc.base.flowable.HttpResultLoadingTransformer;
import com.dorrivel.yhwc.base.lifecycle.RxLifecycleUtils;
import com.dorrivel.yhwc.data.model.response.user.Wealth;
import com.dorrivel.yhwc.data.service.UserService;
import com.dorrivel.yhwc.ui.activity.bind.BindCreditCardActivity;
import com.dorrivel.yhwc.ui.activity.pay.PayActivity;
import com.dorrivel.yhwc.ui.activity.pay.WithDrawActivity;
import com.dorrivel.yhwc.util.RetrofitUtil;
import com.dorrivel.yhwc.util.ToastUtil;

import java.math.BigDecimal;

public class MyWealthFragment extends BaseFragment {


    @BindView(R.id.cash_balance)
    TextView cashBalance;
    @BindView(R.id.m_balance)
    TextView mBalance;
    @BindView(R.id.credit)
    TextView credit;
    @BindView(R.id.wealth_balance)
    TextView wealthBalance;
    @BindView(R.id.tv_bind)
    TextView tvBing;

    private UserService userService;

    /**
     * Whether a payment password exists, taken from the last balance response; false until one
     * arrives.
     */
    private boolean pwExist;

    public static MyWealthFragment newInstance() {
        Bundle args = new Bundle();
        MyWealthFragment fragment = new MyWealthFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void init(Bundle bundle) {
        userService = RetrofitUtil.create(UserService.class);
        setLazyLoad(false);
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_my_wealth;
    }

    @Override
    public void initEvent() {

    }

    @OnClick({R.id.cash_recharge, R.id.cash_withdraw, R.id.m_buy, R.id.m_sell, R.id.rl_bind})
    public void onClick(View view) {
        // Each branch either sets an intent or shows a toast. A screen is started only when an
        // intent was set.
        Intent intent = null;
        switch (view.getId()) {
            case R.id.cash_recharge:
                intent = new Intent(getActivity(), PayActivity.class);
                intent.putExtra("title", "现金充值");
                break;
            case R.id.cash_withdraw:
                String balance = cashBalance.getText().toString().trim();
                String bindStatus = tvBing.getText().toString().trim();
                // An empty balance means the balances have not loaded yet.
                if (TextUtils.isEmpty(balance)) {
                    ToastUtil.showShortToast(getContext(), "请稍等");
                    return;
                }

                // The bind text comes from updateWealthUI: approved is shown as bound, and any
                // other server status is shown as is.
                if ("已绑定".equals(bindStatus)) {
                    BigDecimal b = new BigDecimal(balance);
                    // compareTo ignores scale, so 10.00 passes, while 9.99 is refused with a toast
                    // saying amounts under 10 cannot be withdrawn.
                    if (b.compareTo(BigDecimal.TEN) < 0) {
                        ToastUtil.showShortToast(getContext(), "金额少于10元不能提现");
                    } else {
                        intent = new Intent(getActivity(), WithDrawActivity.class);
                        intent.putExtra("avail", balance);
                    }
                } else if ("未绑定".equals(bindStatus)) {
                    // An unbound card shows a reminder and also opens the binding screen.
                    ToastUtil.showShortToast(getContext(), "请先绑定银行卡");
                    intent = new Intent(getActivity(), BindCreditCardActivity.class);

                } else {
                    // Any other status is shown after the words bank card, and no screen opens.
                    ToastUtil.showShortToast(getContext(), "银行卡" + bindStatus);
                }
                break;
            case R.id.m_buy:
                intent = new Intent(getActivity(), PayActivity.class);
                intent.putExtra("title", "购买提货权");
                intent.putExtra("pw_exist", pwExist);
                break;
            case R.id.m_sell:

                break;
            case R.id.rl_bind:
                intent = new Intent(getActivity(), BindCreditCardActivity.class);
                break;
        }
        if (intent != null)
            startActivity(intent);
    }

    /**
     * 用户资金信息
     */
    private void initWealthBalance() {
        // Runs with a loading indicator and is bound to this fragment's lifecycle; on error the
        // server message is shown as a toast.
        userService.getUserCreditInfo()
                .compose(new HttpResultLoadingTransformer<Wealth>())
                .as(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<Wealth>(getContext()) {
                    @Override
                    public void success(Wealth data) {
                        updateWealthUI(data);
                    }

                    @Override
                    public void error(RequestResultException e) {
                        ToastUtil.showShortToast(MyWealthFragment.this.getContext(), e.getErrorMessage());
                    }
                });
    }

    private void updateWealthUI(Wealth data) {
        String bindStatus = "";
        if (data != null) {
            // Maps the approved status to bound, so the withdraw check can compare against a
            // single value.
            bindStatus = "审核通过".equals(data.status) ? "已绑定" : data.status;
        }
        tvBing.setText(bindStatus);
        // With no data the bind text is cleared, and the balances keep their previous values.
        if (data == null) {
            return;
        }
        cashBalance.setText(data.cash);
        mBalance.setText(data.MCredit);
        credit.setText(data.credit);
        // compute reads back the three texts set just above, so it must run after them.
        wealthBalance.setText(compute());
        pwExist = data.payPdExist;
    }

    /**
     * Parses the displayed M balance, credit and cash and sums them exactly; for example, 1.5, 2
     * and 3.25 give 6.75.
     */
    private String compute() {
        BigDecimal mDdecimal = new BigDecimal(mBalance.getText().toString());
        BigDecimal creditDecimal = new BigDecimal(credit.getText().toString());
        BigDecimal cashDecimal = new BigDecimal(cashBalance.getText().toString());
        return mDdecimal.add(creditDecimal).add(cashDecimal).toString();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetching on every resume reloads the balances each time the user returns to this screen.
        initWealthBalance();
    }
}
