/*
 * Builds one `MProductManageFragment` per entry of a tab-name array and shows them in a
 * `ViewPager` linked to a `TabLayout`. The fragment list and the tab titles are both read from
 * that array by index, so they stay aligned. The shop label is hidden on the first page and shown
 * on the others. Clicking it forwards to the last fragment's `shopPreClick`.
 */
package com.dorrivel.yhwc.ui.activity.n;

import android.content.res.TypedArray;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.OnClick;

import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.adapter.n.CommonFragmentPagerAdapter;
import com.dorrivel.yhwc.base.n.BaseActivity;
import com.dorrivel.yhwc.ui.fragment.n.mutual.MProductManageFragment;

import java.util.ArrayList;
import java.util.List;

public class MProductManageActivity extends BaseActivity {

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tv_shop)
    TextView tvShop;
    @BindArray(R.array.mproduct_tab_name)
    TypedArray tabNames;
    private List<Fragment> fragmentList = new ArrayList<>();

    @Override
    protected void init() {

        for (int i = 0; i < tabNames.length(); i++) {
            // Each array entry's resource id is passed to its fragment; an entry that is not a
            // resource reference yields the default 0.
            fragmentList.add(MProductManageFragment.newInstance(tabNames.getResourceId(i, 0)));
        }

        final CommonFragmentPagerAdapter mPagerAdapter = new CommonFragmentPagerAdapter(getSupportFragmentManager(), fragmentList) {
            @Override
            public CharSequence getPageTitle(int position) {
                // The title comes from the same array index as the fragment, so tab n labels
                // fragment n.
                return tabNames.getString(position);
            }
        };
        viewPager.setAdapter(mPagerAdapter);
        tabLayout.setupWithViewPager(viewPager);


        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The shop action applies only off the first page; every other position shows it.
                if (position == 0) {
                    tvShop.setVisibility(View.GONE);
                } else {
                    tvShop.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_m_product_manage;
    }

    @Override
    protected void initEvent() {

    }

    @OnClick(R.id.tv_shop)
    public void onClick(View view) {
        // This always targets the last fragment, whichever page is showing, and needs the array to
        // be non-empty to index `length - 1`.
        if (fragmentList.get(tabNames.length() - 1) != null) {
            ((MProductManageFragment) fragmentList.get(tabNames.length() - 1)).shopPreClick();
        }
    }
}
