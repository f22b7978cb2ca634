/*
 * Finds the tab layout and pager by id for ShopOrderBuyAndSellsListActivity and loads its tab
 * title array from resources. unbind clears the two view fields and throws if it is called a
 * second time.
 */
package com.dorrivel.yhwc.ui.activity.order;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivel.yhwc.R;

public class ShopOrderBuyAndSellsListActivity_ViewBinding implements Unbinder {
    private ShopOrderBuyAndSellsListActivity target;

    @UiThread
    public ShopOrderBuyAndSellsListActivity_ViewBinding(ShopOrderBuyAndSellsListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShopOrderBuyAndSellsListActivity_ViewBinding(ShopOrderBuyAndSellsListActivity target, View source) {
        this.target = target;

        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        // The titles are read through the source view's context, so they are ready before the
        // activity's init uses them. unbind leaves the array in place because it holds no views.
        Context context = source.getContext();
        Resources res = context.getResources();
        target.sellsTabs = res.getStringArray(R.array.shop_order_sells_list_state);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShopOrderBuyAndSellsListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayout = null;
        target.viewPager = null;
    }
}
