/*
 * Shows order details by placing an OrderDetailFragment, created with false, in its container
 * under the shared toolbar. ORDER_ID is the name of the intent extra for the order id.
 */
package com.dorrivel.yhwc.ui.activity;

import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.base.BaseActivity;
import com.dorrivel.yhwc.ui.fragment.order.OrderDetailFragment;

public class OrderDetailActivity extends BaseActivity {
    public final static String ORDER_ID = "order_id";

    @Override
    public int getLayoutRes() {
        return R.layout.activity_order_detail_n;
    }

    @Override
    protected int getToolbarId() {
        return R.id.toolbar;
    }


    @Override
    protected void init() {
        replaceFragment(R.id.order_detail_container, OrderDetailFragment.newInstance(false), "");
    }

    @Override
    protected void initEvent() {

    }
}
