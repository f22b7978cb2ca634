/*
 * Shows one CollectListFragment per entry of the collect_tab_name array, in a ViewPager linked to
 * a TabLayout, with a text toggle for edit mode. init builds the fragments and the adapter, and
 * initEvent keeps currentFragment in step with the selected tab or page. The toggle's own label
 * holds the mode: "编辑" means not editing and any other text means editing. setEditVisible lets
 * callers hide the toggle, which also resets the mode.
 */
package com.dorrivel.yhwc.ui.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.OnClick;

import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.adapter.base.CommonFragmentPagerAdapter;
import com.dorrivel.yhwc.base.BaseActivity;
import com.dorrivel.yhwc.ui.fragment.collect.CollectListFragment;

import java.util.ArrayList;
import java.util.List;

public class CollectActivity extends BaseActivity {


    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindArray(R.array.collect_tab_name)
    String[] tabNames;
    @BindView(R.id.edit)
    TextView edit;

    private List<Fragment> fragmentList;
    /**
     * The fragment that the edit toggle and setEditVisible act on; init sets it to the first tab.
     */
    private CollectListFragment currentFragment;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_collect_n;
    }

    @Override
    protected int getToolbarId() {
        return R.id.toolbar;
    }

    @Override
    protected void init() {
        fragmentList = new ArrayList<>();
        // With a single tab name the tab strip is hidden and the pager shows that one page. init
        // needs at least one name, because fragmentList.get(0) throws on an empty list.
        if (tabNames.length == 1) {
            tabLayout.setVisibility(View.GONE);
        }
        for (String tabName : tabNames) {
            fragmentList.add(CollectListFragment.newInstance(tabName));
        }
        currentFragment = (CollectListFragment) fragmentList.get(0);
        viewPager.setAdapter(new CommonFragmentPagerAdapter(getSupportFragmentManager(), fragmentList) {
            @Override
            public CharSequence getPageTitle(int position) {
                return tabNames[position];
            }
        });
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected void initEvent() {
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                currentFragment = (CollectListFragment) fragmentList.get(tab.getPosition());
                // Passes the current mode to the newly selected fragment. The label differs from
                // "编辑" only while editing, so the negation yields true in edit mode.
                currentFragment.setEditMode(!edit.getText().toString().equals("编辑"));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Selecting any page after the first only shows a toast and leaves currentFragment
                // on the fragment set before.
                if (position > 0) {
                    Toast.makeText(mContext, "店铺功能维护中", Toast.LENGTH_SHORT).show();
                } else {
                    currentFragment = (CollectListFragment) fragmentList.get(position);
                    currentFragment.setEditMode(!edit.getText().toString().equals("编辑"));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @OnClick({R.id.edit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.edit:
                // A "编辑" label means editing is off, so a press turns edit mode on and relabels
                // the toggle "完成". A press on "完成" turns it off and restores "编辑".
                boolean isEditMode = edit.getText().toString().equals("编辑");
                currentFragment.setEditMode(isEditMode);
                edit.setText(isEditMode ? "完成" : "编辑");
                break;
        }
    }

    public void setEditVisible(boolean isVisible) {
        edit.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        // Hiding the toggle also resets its label and takes the current fragment out of edit mode,
        // so showing it again starts from the non-editing state.
        if (!isVisible) {
            edit.setText("编辑");
            currentFragment.setEditMode(false);
        }

    }


}
