/*
 * Gives the container base class a ShopOrderDetailFragment to host and a fixed toolbar title that
 * means order details.
 */
package com.dorrivel.yhwc.ui.activity.order;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import com.dorrivel.yhwc.base.SimpleToolbarContainerActivity;
import com.dorrivel.yhwc.ui.fragment.order.ShopOrderDetailFragment;

public class ShopOrderDetailActivity extends SimpleToolbarContainerActivity {

    @NonNull
    @Override
    public Fragment newFragmentInstance() {
        return ShopOrderDetailFragment.newInstance();
    }

    @NonNull
    @Override
    protected String getToolbarTitle() {
        return "订单详细";
    }
}
