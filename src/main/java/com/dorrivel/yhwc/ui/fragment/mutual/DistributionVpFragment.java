/*
 * Hosts one DistributionListFragment per tab name in a tab-and-pager layout, and every page is
 * created with the same shop type argument. The first page is given this fragment as its count
 * listener. Tabs start with a "(0)" suffix, and setNum rewrites all the titles when that page
 * reports counts.
 */
package com.dorrivel.yhwc.ui.fragment.mutual;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindArray;
import butterknife.BindView;

import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.adapter.CommonFragmentPagerAdapter;
import com.dorrivel.yhwc.base.BaseFragment;
import com.dorrivel.yhwc.listener.OnMOrderNumChangeListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 文件描述:分销订单ViewPager
 */
public class DistributionVpFragment extends BaseFragment implements OnMOrderNumChangeListener {

    @BindArray(R.array.distribution_tabname)
    TypedArray tabNames;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * One page per entry of the tab-name array, in array order; the pager adapter receives the
     * list.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private DistributionListFragment fragment;


    public static DistributionVpFragment newInstance(@StringRes int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        DistributionVpFragment fragment = new DistributionVpFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void init(Bundle savedInstanceState) {

        for (int i = 0; i < tabNames.length(); i++) {
            // Each page gets the host's type argument plus the string resource id of its own tab
            // name, which the page then maps to a status code.
            fragmentList.add(DistributionListFragment.newInstance(getArguments().getInt("type"), tabNames.getResourceId(i, 0)));
        }
        // Only the first page reports counts, so tab titles change only when that page loads.
        fragment = (DistributionListFragment) fragmentList.get(0);
        fragment.setOnMOrderNumChangeListener(this);

        viewPager.setAdapter(new CommonFragmentPagerAdapter(getChildFragmentManager(), fragmentList) {
            @Override
            public CharSequence getPageTitle(int position) {
                // Initial titles show "(0)" until setNum replaces them.
                return tabNames.getString(position)+"(0)";
            }
        });

        // Keeps three pages on each side alive, so with up to four tabs none is destroyed when
        // switching.
        viewPager.setOffscreenPageLimit(3);
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_distribution_vp;
    }

    @Override
    public void initEvent() {
    }

    @Override
    public void setNum(int[] num) {
        // Tab i gets num[i], so the tabs must follow the count order all, unpaid, awaiting
        // receipt, completed; a fifth tab would index past the four counts.
        for(int i = 0; i < tabNames.length(); i++){
            tabLayout.getTabAt(i).setText(tabNames.getString(i)+"("+num[i]+")");
        }
    }

}
