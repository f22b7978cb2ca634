/*
 * Builds a tabbed commission page: each entry of the commission_tab_name array yields one
 * CommissionDetailFragment, created from that entry's resource id. The same array supplies the tab
 * titles. The TabLayout is linked to the ViewPager, and an intent extra can select the second tab
 * at start.
 */
package com.dorrivel.yhwc.ui.activity.n;

import android.content.res.TypedArray;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindArray;
import butterknife.BindView;

import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.adapter.n.CommonFragmentPagerAdapter;
import com.dorrivel.yhwc.base.n.BaseActivity;
import com.dorrivel.yhwc.ui.fragment.n.mutual.CommissionDetailFragment;

import java.util.ArrayList;
import java.util.List;

public class MCommissionActivity extends BaseActivity {

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindArray(R.array.commission_tab_name)
    TypedArray tabNames;
    /**
     * Filled in init with one fragment per array entry; the adapter reads it by the same index as
     * the titles.
     */
    private List<Fragment> fragmentList = new ArrayList<>();

    @Override
    protected void init() {
        for (int i = 0; i < tabNames.length(); i++) {
            // Each array entry is read as a resource id; an entry that isn't a resource reference
            // gives 0.
            fragmentList.add(CommissionDetailFragment.newInstance(tabNames.getResourceId(i, 0)));
        }
        viewPager.setAdapter(new CommonFragmentPagerAdapter(getSupportFragmentManager(), fragmentList) {
            @Override
            public CharSequence getPageTitle(int position) {
                // The title comes from the same index as the fragment, so tab i always labels
                // fragment i.
                return tabNames.getString(position);
            }
        });
        tabLayout.setupWithViewPager(viewPager);

        // type 2 opens the second tab
        if (getIntent().getIntExtra("type", -1) == 2) {
            // Index 1 is the second page; a missing extra reads as -1 and leaves the first page
            // selected.
            viewPager.setCurrentItem(1);
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_commission;
    }

    @Override
    protected void initEvent() {

    }
}
