/*
 * Shows the user's requirements in tabs, with one list fragment and one tab title for each entry
 * of the requirement_status array. The pager and its fragments are built on the first onResume,
 * when fragments is still null. On every later resume, only the fragment of the currently selected
 * page is asked to reload through initData. initEvent makes a tap on a tab switch the pager to
 * that page.
 */
package com.dorrivel.yhwc.ui.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindArray;
import butterknife.BindView;

import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.adapter.CommonFragmentPagerAdapter;
import com.dorrivel.yhwc.base.BaseActivity;
import com.dorrivel.yhwc.base.BaseFragment;
import com.dorrivel.yhwc.ui.fragment.requirement.MyRequirementListFragment;

import java.util.ArrayList;
import java.util.List;

public class MyRequirementActivity extends BaseActivity {
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindArray(R.array.requirement_status)
    String[] status;
    /**
     * Null until the first onResume builds the tabs; whether it is null is what makes onResume
     * choose between building the pages and refreshing one.
     */
    private List<Fragment> fragments;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_my_requirement;
    }

    @Override
    protected int getToolbarId() {
        return R.id.toolbar;
    }

    @Override
    protected void init() {
        //设置返回键可用
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void initEvent() {
        // 添加ViewPager的切换监听
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));
    }

    /**
     * 设置Tabs数据
     */
    private void initTabs() {
        int defaultPosition = 0;
        fragments = new ArrayList<>();

        // Each fragment gets its own index, so page i lists requirements for status[i]; with three
        // statuses the fragments get 0, 1 and 2.
        for (int i = 0; i < status.length; i++) {
            fragments.add(MyRequirementListFragment.newInstance(i));
        }

        // Keeping as many offscreen pages as there are statuses stops the pager from destroying
        // any page, so the entries in fragments stay the pages on screen.
        viewPager.setOffscreenPageLimit(status.length);
        viewPager.setAdapter(new CommonFragmentPagerAdapter(getSupportFragmentManager(), fragments) {
            @Override
            public CharSequence getPageTitle(int position) {
                return status[position];
            }
        });
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(defaultPosition);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (fragments != null) {
            // The current item index doubles as the list index because the fragments were added in
            // tab order; the cast needs MyRequirementListFragment to be a BaseFragment.
            BaseFragment baseFragment = (BaseFragment) fragments.get(viewPager.getCurrentItem());
            baseFragment.initData();
        } else {
            initTabs();
        }
    }
}
