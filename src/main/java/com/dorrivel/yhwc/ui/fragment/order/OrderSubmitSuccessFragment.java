/*
 * Confirms a submitted order. init shows the order number taken from the host activity's intent,
 * and the two buttons lead either to the home tab or to the order list.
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
import com.dorrivel.yhwc.util.ActivityManager;

/**
 * @Description: 订单提交成功
 */
public class OrderSubmitSuccessFragment extends BaseFragment {

    @BindView(R.id.order_status) TextView orderStatus;
    @BindView(R.id.order_num) TextView orderNum;

    public static OrderSubmitSuccessFragment newInstance() {
        Bundle bundle = new Bundle();
        OrderSubmitSuccessFragment fragment = new OrderSubmitSuccessFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Read from the activity's intent, not the fragment arguments, which newInstance leaves
        // empty.
        String orderSn = getActivity().getIntent().getStringExtra("order_sn");
        orderNum.setText(String.valueOf("你的订单号 : " + orderSn));
    }

    @OnClick({R.id.home, R.id.my_order})
    public void onClick(View view) {
        Intent mIntent = null;
        switch (view.getId()) {
            case R.id.home:
                // Switches the latest activity tracked by ActivityManager, which the cast requires
                // to be a MainActivity, to its home tab before starting MainActivity.
                mIntent = new Intent(getContext(), MainActivity.class);
                ((MainActivity) ActivityManager.getInstance().lastActivity()).switchTab(R.string.home);
                break;
            case R.id.my_order:
                // SINGLE_TOP reuses an OrderActivity already on top. This activity is finished so
                // that back does not return to it.
                mIntent = new Intent(getContext(), OrderActivity.class);
                mIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                getActivity().finish();
                break;
            default:
                break;
        }
        startActivity(mIntent);
    }

    @Override
    public void initEvent() {

    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_order_submit_success;
    }
}
