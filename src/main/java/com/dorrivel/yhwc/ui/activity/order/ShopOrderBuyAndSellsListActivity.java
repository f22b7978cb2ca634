/*
 * Shows shop orders with one tab per state title from a string array, and each tab has its own
 * list fragment in a ViewPager. init builds the fragments, links the tabs to the pager, and can
 * preselect the tab whose title equals the string resource passed as "order_type". When a child
 * screen started with request code 0 returns OK with an "order_id", update hands that id to the
 * fragments so they can apply the change.
 */
package com.dorrivel.yhwc.ui.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindArray;
import butterknife.BindView;

import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.adapter.CommonFragmentPagerAdapter;
import com.dorrivel.yhwc.base.BaseActivity;
import com.dorrivel.yhwc.ui.fragment.order.ShopOrderBuyAndSellsListFragment;

import java.util.ArrayList;
import java.util.List;

public class ShopOrderBuyAndSellsListActivity extends BaseActivity {

    @BindView(R.id.tabLayout) TabLayout tabLayout;
    @BindView(R.id.viewPager)ViewPager viewPager;

    @BindArray(R.array.shop_order_sells_list_state) String[] sellsTabs;

    private List<Fragment> fragments;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_shop_order_buy_and_sells_list;
    }

    @Override
    public void initEvent() {

    }

    @Override
    public void init(Bundle savedInstanceState) {
        int businessType = getIntent().getIntExtra("business_type", 0);
        int orderType = getIntent().getIntExtra("order_type", -1);

        fragments = new ArrayList<>();
        // Fragments are created in the same order as sellsTabs, so fragment i matches tab title i
        // and getPageTitle can index the array directly.
        for (String title : sellsTabs) {
            fragments.add(ShopOrderBuyAndSellsListFragment.newInstance(title));
        }
        viewPager.setAdapter(new CommonFragmentPagerAdapter(getSupportFragmentManager(), fragments) {
            @Override
            public CharSequence getPageTitle(int position) {
                return sellsTabs[position];
            }
        });
        // A limit equal to the tab count keeps every page alive off screen, so no list is rebuilt
        // when tabs are switched and update can reach each fragment.
        viewPager.setOffscreenPageLimit(sellsTabs.length);
        tabLayout.setupWithViewPager(viewPager);

        // orderType is a string resource id. The default of -1 leaves the first tab selected.
        // Matching is by text, so a resource that equals no tab title selects nothing.
        if (orderType != -1){
            for (int i = 0; i < sellsTabs.length; i++) {
                if (sellsTabs[i].equals(getString(orderType))){
                    TabLayout.Tab tab = tabLayout.getTabAt(i);
                    if (tab != null)
                        tab.select();
                    break;
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result for request code 0 that carries data triggers a refresh. Other results are
        // ignored apart from the super call.
        if (requestCode == 0 && resultCode == RESULT_OK){
            if (data != null) {
                String orderId = data.getStringExtra("order_id");
                update(orderId);
            }
        }
    }

    /**
     * 订单状态发生改变更行列表
     */
    public void update(String orderId){
        // A fragment that returns true ends the loop unless its tag equals the first tab's title.
        // In that case the loop goes on, so a later tab can also apply the same order change.
        for (Fragment fragment : fragments) {
            if (fragment != null && fragment instanceof ShopOrderBuyAndSellsListFragment) {
                ShopOrderBuyAndSellsListFragment fragmentTemp = (ShopOrderBuyAndSellsListFragment) fragment;
                if (fragmentTemp.orderChangeStatus(orderId) && !fragmentTemp.getTypeTag().equals(sellsTabs[0]))
                    break;
            }
        }
    }

}
