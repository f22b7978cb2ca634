/*
 * Shows the result of a finished payment: it reads the order number and paid amount from the host
 * activity's intent and displays them. Its two buttons open either the order list or the main
 * screen and close the host activity.
 */
package com.dorrivel.yhwc.ui.fragment.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.base.BaseFragment;
import com.dorrivel.yhwc.ui.activity.main.MainActivity;
import com.dorrivel.yhwc.ui.activity.order.OrderActivity;
import com.dorrivel.yhwc.util.TextStyleUtil;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class PaySuccessFragment extends BaseFragment {
    @BindView(R.id.order_no)
    TextView orderNo;
    @BindView(R.id.pay_sussess_hint_msg)
    TextView paySussessHintMsg;
    @BindView(R.id.price)
    TextView price;
    private int paymentSuccessType;

    public static PaySuccessFragment newInstance() {
        Bundle args = new Bundle();
        PaySuccessFragment fragment = new PaySuccessFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_pay_success;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // All three values come from the host activity's intent rather than the fragment
        // arguments, which newInstance leaves empty.
        String orderNum = getActivity().getIntent().getStringExtra("order_num");
        String totalFree = getActivity().getIntent().getStringExtra("total_free");
        paymentSuccessType = getActivity().getIntent().getIntExtra("payment_success",0);

        orderNo.setText("您的订单号: " + orderNum);
        // The pattern gives two fixed decimals and thousands grouping, so "1234.5" shows as
        // "1,234.50" and "0.5" as "0.50"; new BigDecimal throws if total_free is missing or not
        // numeric.
        DecimalFormat df = new DecimalFormat("###,##0.00");
        price.setText("支付: " + TextStyleUtil.setPriceStyle(getContext(), df.format(new BigDecimal(totalFree))));
    }

    @Override
    public void initEvent() {

    }

    /**
     * Each button starts its target screen and then finishes the host activity, so going back does
     * not return to this result page.
     */
    @OnClick({R.id.go_to_order, R.id.home})
    public void onViewClicked(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.go_to_order:
                intent = new Intent(getContext(),OrderActivity.class);
                break;
            case R.id.home:
                intent = new Intent(getContext(),MainActivity.class);
                break;
        }

        if (intent != null) {
            startActivity(intent);
            getActivity().finish();
        }
    }
}
