/*
 * Shows a tab strip over a pager with one RecordFragment per entry of a resource array. init
 * builds the fragments from that array, keeps every page alive, installs an adapter that takes
 * page titles from the same array, and then links the tab layout to the pager.
 */
package com.dorrivel.yhwc.ui.activity;

import android.content.res.TypedArray;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindArray;
import butterknife.BindView;

import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.adapter.base.CommonFragmentPagerAdapter;
import com.dorrivel.yhwc.base.BaseActivity;
import com.dorrivel.yhwc.ui.fragment.pay.RecordFragment;

import java.util.ArrayList;
import java.util.List;

public class TradeDetailActivity extends BaseActivity {

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;

    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * Each entry is read two ways: as a resource id handed to a page fragment, and as the string
     * shown as that page's tab title.
     */
    @BindArray(R.array.transaction_record_tab_name)
    TypedArray tabNames;

    private List<Fragment> fragments;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_trade_detail_n;
    }

    @Override
    protected int getToolbarId() {
        return R.id.toolbar;
    }

    @Override
    protected void init() {
        fragments = new ArrayList<>();
        for (int i = 0; i < tabNames.length(); i++) {
            // getResourceId yields 0 when the entry at i is not a resource reference, so that
            // fragment receives 0.
            fragments.add(RecordFragment.newInstance(tabNames.getResourceId(i, 0)));
        }
        // A limit equal to the page count keeps every fragment attached, so swiping never
        // recreates one.
        viewPager.setOffscreenPageLimit(tabNames.length());
        viewPager.setAdapter(new CommonFragmentPagerAdapter(getSupportFragmentManager(), fragments) {

            @Override
            public CharSequence getPageTitle(int position) {
                return tabNames.getString(position);
            }
        });
        // Must follow setAdapter, because the tabs are created from the adapter's pages and their
        // getPageTitle values.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected void initEvent() {

    }
}
