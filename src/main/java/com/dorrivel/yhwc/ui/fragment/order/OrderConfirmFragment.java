/*
 * Shows the number of a just-placed order and leads on to the order list. init reads "order_sn"
 * from the host activity's intent and renders it in bold colour through Html.fromHtml. The confirm
 * button opens OrderActivity and finishes the host.
 */
package com.dorrivel.yhwc.ui.fragment.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.base.BaseFragment;
import com.dorrivel.yhwc.ui.activity.order.OrderActivity;

public class OrderConfirmFragment extends BaseFragment {

    private static final String TAG = "OrderConfirmFragment";
    @BindView(R.id.order_num)
    TextView orderNum;

    public static OrderConfirmFragment newInstance() {
        Bundle bundle = new Bundle();
        OrderConfirmFragment fragment = new OrderConfirmFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_order_confirm;
    }

    @Override
    protected void init() {
        String orderNo = getActivity().getIntent().getStringExtra("order_sn");
        // The order number is concatenated into the markup, so a missing extra shows as the text
        // "null".
        orderNum.setText(Html.fromHtml("您的订单号：<font color='#70d3ad'><b>" + orderNo + "</b></font>"));
    }

    @Override
    public void initEvent() {

    }

    @OnClick(R.id.confirm_service)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.confirm_service:
                // FLAG_ACTIVITY_SINGLE_TOP reuses OrderActivity if it is already on top of the
                // task instead of stacking a second copy. Finishing the host removes the
                // confirmation from the back stack.
                Intent intent = new Intent(mContext, OrderActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                getActivity().finish();
                break;
            default:
                break;
        }
    }

}
