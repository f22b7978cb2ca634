/*
 * Shows the user's orders as tabbed pages. It builds one OrderListFragment for each name in the
 * order_tab_name array, puts them in a ViewPager, and links the pager to a TabLayout. The page
 * that opens first comes from the "index" intent extra.
 */
package com.dorrivel.yhwc.ui.activity.order;

import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.WindowManager;

import butterknife.BindArray;
import butterknife.BindView;

import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.adapter.CommonFragmentPagerAdapter;
import com.dorrivel.yhwc.base.BaseActivity;
import com.dorrivel.yhwc.ui.fragment.order.OrderListFragment;
import com.dorrivel.yhwc.util.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单
 */
public class OrderActivity extends BaseActivity {
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindArray(R.array.order_tab_name)
    String[] tabs;

    @Override
    public void init(Bundle savedInstanceState) {
        // From Lollipop on, the activity draws its own status bar background in white, with no
        // translucency. It then passes true to StatusBarUtils.apply.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().setStatusBarColor(getResources().getColor(android.R.color.white));
            StatusBarUtils.INSTANCE.apply(this, true);
        }
        List<Fragment> fragments = new ArrayList<>();
        // The tab name is both the fragment's argument and the page title, so tab i and page i
        // always match.
        for (String tab : tabs) {
            fragments.add(OrderListFragment.newInstance(tab));
        }
        viewPager.setAdapter(new CommonFragmentPagerAdapter(getSupportFragmentManager(), fragments) {
            @Override
            public CharSequence getPageTitle(int position) {
                return tabs[position];
            }
        });
        // With the limit equal to the tab count, the pager keeps every page alive instead of
        // recreating lists when the user switches tabs.
        viewPager.setOffscreenPageLimit(tabs.length);
        tabLayout.setupWithViewPager(viewPager);
        // The page defaults to the first one when the caller passes no index.
        int index = getIntent().getIntExtra("index", 0);
        viewPager.setCurrentItem(index);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_order;
    }

    @Override
    public void initEvent() {

    }
}
