/*
 * Shows orders in tabs, with one OrderListFragment per name in order_tab_name; each fragment is
 * created from its tab name, and the adapter uses the same name as the page title. init builds the
 * pager, keeps every page alive offscreen, and only then links the TabLayout.
 */
package com.dorrivel.yhwc.ui.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindArray;
import butterknife.BindView;

import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.adapter.base.CommonFragmentPagerAdapter;
import com.dorrivel.yhwc.base.BaseActivity;
import com.dorrivel.yhwc.ui.fragment.order.OrderListFragment;

import java.util.ArrayList;
import java.util.List;

public class OrderActivity extends BaseActivity {
    private static final String TAG = "OrderActivity";
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindArray(R.array.order_tab_name)
    String[] tabs;


    @Override
    public int getLayoutRes() {
        return R.layout.activity_order_n;
    }

    @Override
    protected int getToolbarId() {
        return R.id.toolbar;
    }

    @Override
    protected void init() {
        List<Fragment> fragments = new ArrayList<>();
        for (String tab : tabs) {
            // Each fragment receives the tab's text rather than an index, so renaming an entry in
            // the array also changes what the fragment is given.
            fragments.add(OrderListFragment.newInstance(tab));
        }

        viewPager.setAdapter(new CommonFragmentPagerAdapter(getSupportFragmentManager(),fragments) {
            @Override
            public CharSequence getPageTitle(int position) {
                return tabs[position];
            }
        });

        /*
        * setOffscreenPageLimit
        * 设置离屏缓存帧数，默认情况下缓存左、右多少个Fragment，不会在监听改变的时候去销毁Fragment
        * 此处number参数设置成tabs.length，使其不自动销毁对应我们数据有多少个tabs
        * */
        viewPager.setOffscreenPageLimit(tabs.length);
        // setupWithViewPager creates the tabs from the adapter's page titles, so the adapter has
        // to be set first.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected void initEvent() {

    }
}
