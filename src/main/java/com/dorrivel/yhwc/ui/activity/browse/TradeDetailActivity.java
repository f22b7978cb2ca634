/*
 * Builds a tabbed pager of record fragments, one for each entry in the transaction_record_tab_name
 * array, each made from the text of the string resource that entry points to. Page titles come
 * from the same array, so tab i and page i always match. The TabLayout is linked to the pager only
 * after the adapter is set.
 */
package com.dorrivel.yhwc.ui.activity.browse;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindArray;
import butterknife.BindView;

import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.adapter.CommonFragmentPagerAdapter;
import com.dorrivel.yhwc.base.BaseActivity;
import com.dorrivel.yhwc.ui.fragment.wealth.RecordFragment;

import java.util.ArrayList;
import java.util.List;

public class TradeDetailActivity extends BaseActivity {
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindArray(R.array.transaction_record_tab_name)
    TypedArray tabNames;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_trade_detail;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        List<Fragment> list = new ArrayList<>();
        for (int i = 0; i < tabNames.length(); i++) {
            // Each array item is read as a string resource id, and the text of that resource is
            // what the fragment receives.
            list.add(RecordFragment.newInstance(getString(tabNames.getResourceId(i, 0))));
        }
        // With the limit equal to the page count, every page stays alive, so switching tabs does
        // not recreate the fragments.
        viewPager.setOffscreenPageLimit(tabNames.length());
        viewPager.setAdapter(new CommonFragmentPagerAdapter(getSupportFragmentManager(), list) {
            @Override
            public CharSequence getPageTitle(int position) {
                return tabNames.getString(position);
            }
        });
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void initEvent() {

    }

}
