/*
 * Screen for creating an order. It hosts OrderCreateFragment and exposes updateTitle so content
 * can set the toolbar title text.
 */
package com.dorrivel.yhwc.ui.activity.order;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.base.BaseActivity;
import com.dorrivel.yhwc.ui.fragment.order.OrderCreateFragment;
import com.dorrivel.yhwc.util.FragmentUtils;

/**
 * 创建订单页面
 */
public class OrderCreateActivity extends BaseActivity {

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;

    @Override
    public void init(Bundle savedInstanceState) {
        FragmentUtils.replaceFragmentToActivity(R.id.container, getSupportFragmentManager(),
                OrderCreateFragment.newInstance());
    }

    /**
     * Sets the toolbar title from a string. The bound toolbarTitle view must already exist, so
     * this only works after view binding.
     */
    public void updateTitle(String text) {
        toolbarTitle.setText(text);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_order_create;
    }

    @Override
    public void initEvent() {

    }
}
