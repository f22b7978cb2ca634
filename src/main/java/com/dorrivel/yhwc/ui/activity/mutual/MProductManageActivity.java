/*
 * Builds one MProductManageFragment per entry of the tab-name array and shows them in a ViewPager
 * linked to the TabLayout. tvShop is hidden on the first page and visible on every other. A tvShop
 * click is forwarded to the fragment of the last tab. fragmentList is filled in init in array
 * order, so onClick relies on it holding as many fragments as tabNames has entries.
 */
package com.dorrivel.yhwc.ui.activity.mutual;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.OnClick;

import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.adapter.CommonFragmentPagerAdapter;
import com.dorrivel.yhwc.base.BaseActivity;
import com.dorrivel.yhwc.ui.fragment.mutual.MProductManageFragment;

import java.util.ArrayList;
import java.util.List;

//移动端  商品管理
public class MProductManageActivity extends BaseActivity {

    @BindView(R.id.tv_shop)
    TextView tvShop;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    private List<Fragment> fragmentList = new ArrayList<>();
    @BindArray(R.array.mproduct_tab_name)
    TypedArray tabNames;

    @Override
    public void init(Bundle savedInstanceState) {
        // Each fragment gets the resource id stored in its array entry, or 0 if the entry holds
        // none.
        for (int i = 0; i < tabNames.length(); i++) {
            fragmentList.add(MProductManageFragment.newInstance(tabNames.getResourceId(i, 0)));
        }

        viewPager.setAdapter(new CommonFragmentPagerAdapter(getSupportFragmentManager(), fragmentList) {
            @Override
            public CharSequence getPageTitle(int position) {
                // Titles come from the same array in the same order, so tab i labels fragment i.
                return tabNames.getString(position);
            }
        });
        tabLayout.setupWithViewPager(viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only the first page hides tvShop; with three tabs, pages 1 and 2 show it.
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
    public int getLayoutRes() {
        return R.layout.activity_m_product_manage;
    }

    @Override
    public void initEvent() {

    }

    @OnClick(R.id.tv_shop)
    public void onClick(View view){
        // Always targets the last tab's fragment, whatever page is showing; with three tabs this
        // is index 2.
        if (fragmentList.get(tabNames.length() -1) != null){
            ((MProductManageFragment)fragmentList.get(tabNames.length() -1)).shopPreClick();
        }
    }
}
