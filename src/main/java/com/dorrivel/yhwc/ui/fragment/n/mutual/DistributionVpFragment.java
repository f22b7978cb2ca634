/*
 * Holds a tab strip and a pager with one DistributionListFragment per name in the
 * distribution_tabname array, all for the shop type given in the arguments. Each list fragment
 * gets that type plus its tab's string resource id, which it maps to an order status. Only the
 * first list fragment reports order counts back, and setNum uses them to rewrite every tab title,
 * which starts out as the name followed by "(0)".
 */
package com.dorrivel.yhwc.ui.fragment.n.mutual;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindArray;
import butterknife.BindView;

import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.adapter.n.CommonFragmentPagerAdapter;
import com.dorrivel.yhwc.base.n.BaseFragment;
import com.dorrivel.yhwc.listener.OnMOrderNumChangeListener;

import java.util.ArrayList;
import java.util.List;

public class DistributionVpFragment extends BaseFragment implements OnMOrderNumChangeListener {

    @BindArray(R.array.distribution_tabname)
    TypedArray tabNames;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    private List<Fragment> fragmentList = new ArrayList<>();
    /**
     * The first tab's list fragment, the only one registered as count source.
     */
    private DistributionListFragment fragment;

    public static DistributionVpFragment newInstance(@StringRes int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        DistributionVpFragment fragment = new DistributionVpFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void init() {
        for (int i = 0; i < tabNames.length(); i++) {
            // getResourceId gives the tab's string resource id, which DistributionListFragment
            // compares with the order_* strings to pick its status; 0 is used when an entry has no
            // resource.
            fragmentList.add(DistributionListFragment.newInstance(getArguments().getInt("type"), tabNames.getResourceId(i, 0)));
        }
        fragment = (DistributionListFragment) fragmentList.get(0);
        fragment.setOnMOrderNumChangeListener(this);
        viewPager.setAdapter(new CommonFragmentPagerAdapter(getChildFragmentManager(), fragmentList) {
            @Override
            public CharSequence getPageTitle(int position) {
                return tabNames.getString(position) + "(0)";
            }
        });
        // With four tabs, a limit of 3 keeps every list page alive from any position, so none
        // reloads when swiped back to.
        viewPager.setOffscreenPageLimit(3);
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected void initEvent() {
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_distribution_vp;
    }

    @Override
    public void setNum(int[] nums) {
        for (int i = 0; i < tabNames.length(); i++) {
            // nums is indexed by tab position and must hold at least as many entries as there are
            // tabs; for example nums[1] = 7 turns the second tab into its name followed by "(7)".
            tabLayout.getTabAt(i).setText(tabNames.getString(i) + "(" + nums[i] + ")");
        }
    }
}
