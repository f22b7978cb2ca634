/*
 * Shows collected items as one CollectListFragment page for each entry in collect_tab_name, with a
 * shared edit button whose label ("编辑" or "完成") is the only record of edit mode. currentFragment
 * tracks the visible page: init sets it to page 0, the tab listener updates it on selection and
 * pushes the current edit mode into it, and onResume reloads its data. The edit button and
 * setEditVisible act only on currentFragment, so init must have run before either is used.
 */
package com.dorrivel.yhwc.ui.activity.collect;

import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.OnClick;

import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.adapter.CommonFragmentPagerAdapter;
import com.dorrivel.yhwc.base.BaseActivity;
import com.dorrivel.yhwc.ui.fragment.collect.CollectListFragment;
import com.dorrivel.yhwc.util.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏
 */

public class CollectActivity extends BaseActivity {

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.edit)
    TextView edit;
    /**
     * Intent extra holding the index of the tab to open at start; it defaults to 0.
     */
    public static final String EXTRA_POSITON = "position";
    @BindArray(R.array.collect_tab_name)
    TypedArray tabNames;
    private CollectListFragment currentFragment;
    private List<Fragment> fragmentList;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_collect;
    }

    @Override
    public void initEvent() {
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The mode is read from the label: while it says 编辑, edit mode is off, so the
                // newly shown page gets false.
                currentFragment = (CollectListFragment) fragmentList.get(tab.getPosition());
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
                // Pages after the first update currentFragment through onTabSelected, since
                // setupWithViewPager keeps the selected tab in step with the page.
                if (position > 0) return;
                currentFragment = (CollectListFragment) fragmentList.get(position);
                currentFragment.setEditMode(!edit.getText().toString().equals("编辑"));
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
                // A label of 编辑 means edit mode is off, so the click turns it on and relabels the
                // button 完成; a label of 完成 turns it off and restores 编辑.
                boolean isEdit = edit.getText().toString().equals("编辑");
                currentFragment.setEditMode(isEdit);
                edit.setText(isEdit ? "完成" : "编辑");
                break;
        }
    }

    public void setEditVisible(boolean visible) {
        edit.setVisibility(visible ? View.VISIBLE : View.GONE);
        // Hiding the button also leaves edit mode, so the list cannot stay in edit mode with no
        // button to end it.
        if (!visible) {
            edit.setText("编辑");
            currentFragment.setEditMode(false);
        }
    }

    @Override
    public void init(Bundle savedInstanceState) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().setStatusBarColor(getResources().getColor(android.R.color.white));
            StatusBarUtils.INSTANCE.apply(this, true);
        }
        fragmentList = new ArrayList<>();
        // With a single tab the strip is hidden, but the pager still shows that one page.
        if (tabNames.length() == 1) {
            tabLayout.setVisibility(View.GONE);
        }
        for (int i = 0; i < tabNames.length(); i++) {
            fragmentList.add(CollectListFragment.newInstance(tabNames.getResourceId(i, 0)));
        }
        currentFragment = (CollectListFragment) fragmentList.get(0);
        viewPager.setAdapter(new CommonFragmentPagerAdapter(getSupportFragmentManager(), fragmentList) {
            @Override
            public CharSequence getPageTitle(int position) {
                return tabNames.getString(position);
            }
        });
        tabLayout.setupWithViewPager(viewPager);

        int position = getIntent().getIntExtra(EXTRA_POSITON, 0);
        // Selecting the requested tab makes the pager show that page.
        tabLayout.getTabAt(position).select();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the visible page each time the screen comes back to the front.
        currentFragment.initData();
    }
}
