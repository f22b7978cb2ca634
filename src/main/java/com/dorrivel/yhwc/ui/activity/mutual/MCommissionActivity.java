/*
 * Shows commission details as tabs: one CommissionDetailsFragment for each name in the
 * commission_tab_name array, paged by a ViewPager whose page titles label the TabLayout; the
 * "type" intent extra can open the second tab first.
 */
package com.dorrivel.yhwc.ui.activity.mutual;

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
import com.dorrivel.yhwc.ui.fragment.mutual.CommissionDetailsFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 佣金
 */

public class MCommissionActivity extends BaseActivity {

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindArray(R.array.commission_tab_name)
    TypedArray tabNames;
    private List<Fragment> fragmentList = new ArrayList<>();

    @Override
    public int getLayoutRes() {
        return R.layout.activity_commission;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        for (int i = 0; i < tabNames.length(); i++) {
            // Fragment types start at 1: tab 0 gets 1 and tab 1 gets 2.
            fragmentList.add(CommissionDetailsFragment.newInstance(i+1));
        }
        CommonFragmentPagerAdapter adapter = new CommonFragmentPagerAdapter(getSupportFragmentManager(), fragmentList) {
            @Override
            public CharSequence getPageTitle(int position) {
                // Titles come from the same array that sets the page count, so tab labels and
                // pages stay in step.
                return tabNames.getString(position);
            }
        };
        viewPager.setAdapter(adapter);
        // The tabs are built from the adapter's getPageTitle, so this must follow setAdapter.
        tabLayout.setupWithViewPager(viewPager);
        // 指定页
        int type = getIntent().getIntExtra("type",-1);
        // type 2 opens index 1, the fragment built with 2; any other value, including -1 when the
        // extra is missing, keeps the first page.
        if (type == 2) viewPager.setCurrentItem(1);
    }

    @Override
    public void initEvent() {

    }
}
