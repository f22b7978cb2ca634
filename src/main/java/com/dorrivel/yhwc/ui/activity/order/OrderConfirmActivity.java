/*
 * Screen shown after an order is submitted. It holds an OrderSubmitSuccessFragment, and toolbar up
 * navigation returns to MainActivity rather than the previous screen.
 */
package com.dorrivel.yhwc.ui.activity.order;

import android.content.Intent;
import android.os.Bundle;

import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.base.BaseActivity;
import com.dorrivel.yhwc.ui.activity.main.MainActivity;
import com.dorrivel.yhwc.ui.fragment.order.OrderSubmitSuccessFragment;
import com.dorrivel.yhwc.util.FragmentUtils;

/**
 * 订单确认页面
 */
public class OrderConfirmActivity extends BaseActivity {

    @Override
    public void init(Bundle savedInstanceState) {
        FragmentUtils.replaceFragmentToActivity(R.id.container, getSupportFragmentManager(), OrderSubmitSuccessFragment.newInstance());
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_order_confirm;
    }

    @Override
    public void initEvent() {

    }

    @Override
    public boolean onSupportNavigateUp() {
        // MainActivity is started before the default up handling runs, so the user lands on the
        // main screen.
        startActivity(new Intent(this, MainActivity.class));
        return super.onSupportNavigateUp();
    }
}
