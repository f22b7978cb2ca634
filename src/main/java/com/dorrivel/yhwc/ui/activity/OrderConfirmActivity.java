/*
 * Shows OrderSubmitSuccessFragment in its container. The toolbar's up action also opens
 * MainActivity from the n package and then runs the default up handling.
 */
package com.dorrivel.yhwc.ui.activity;

import android.content.Intent;

import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.base.BaseActivity;
import com.dorrivel.yhwc.ui.fragment.order.OrderSubmitSuccessFragment;

public class OrderConfirmActivity extends BaseActivity {
    private static final String TAG = "OrderConfirmActivity";
    public final static String ORDER_SN = "order_sn";

    @Override
    public int getLayoutRes() {
        return R.layout.activity_order_confirm_n;
    }

    @Override
    public boolean onSupportNavigateUp() {
        //点击返回首页
        startActivity(new Intent(this, com.dorrivel.yhwc.ui.activity.n.MainActivity.class));
        // MainActivity has already been started when the default up handling runs, and its result
        // is returned unchanged.
        return super.onSupportNavigateUp();
    }

    @Override
    protected int getToolbarId() {
        return R.id.toolbar;
    }

    @Override
    protected void init() {
        replaceFragment(R.id.order_confirm_container, OrderSubmitSuccessFragment.newInstance(), "");
    }

    @Override
    protected void initEvent() {

    }
}
