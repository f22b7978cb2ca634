/*
 * Screen for order details. It hosts OrderDetailFragment and exposes initTitle so the toolbar
 * title can be set from a string resource id.
 */
package com.dorrivel.yhwc.ui.activity.order;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.base.BaseActivity;
import com.dorrivel.yhwc.ui.fragment.order.OrderDetailFragment;
import com.dorrivel.yhwc.util.FragmentUtils;

/**
 * 订单详情
 */
public class OrderDetailActivity extends BaseActivity {

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;

    @Override
    public void init(Bundle savedInstanceState) {
        FragmentUtils.replaceFragmentToActivity(R.id.container, getSupportFragmentManager(), OrderDetailFragment.newInstance());
    }

    /**
     * Takes a string resource id rather than text, so TextView.setText(int) resolves it.
     */
    public void initTitle(int title) {
        toolbarTitle.setText(title);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_order_detail;
    }

    @Override
    public void initEvent() {

    }

}
