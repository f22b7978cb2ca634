/*
 * Region picker dialog that slides up from the bottom and holds up to three levels, each a tab
 * whose page is a RegionFragment listing the children of the region chosen on the tab before it.
 * The first tab always lists the children of id 1. Chosen regions are read from the host
 * activity's intent into regions and kept index-aligned with the titles in tabs. Picking a region
 * calls addTag, which overwrites that level, drops deeper levels and rebuilds every page through
 * initTags. The host learns of submit and back presses through listeners that must be set before
 * those events.
 */
package com.dorrivel.yhwc.ui.fragment.system;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.adapter.CommonFragmentPagerAdapter;
import com.dorrivel.yhwc.data.model.response.system.SelectRegion;

import java.util.ArrayList;
import java.util.List;

/**
 * 地址选择对话框
 */
public class RegionDialogFragment extends DialogFragment implements DialogInterface.OnKeyListener {

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * One RegionFragment per tab, in the same order as tabs.
     */
    private List<Fragment> fragments;
    /**
     * Tab titles: a chosen region's name, or the placeholder 请选择 for the next level still to pick.
     */
    private List<String> tabs;
    /**
     * Chosen region per level, the same length as tabs; a placeholder level holds a new
     * SelectRegion.
     */
    private List<SelectRegion> regions;
    private CommonFragmentPagerAdapter adapter;
    private onSubmitListener submitListener;
    private onBackListener backListener;

    /**
     * Page shown after initTags. It moves to a newly added placeholder tab; otherwise it keeps the
     * value addTag set.
     */
    private int currentItem = 0;

    public static RegionDialogFragment newInstance() {

        Bundle args = new Bundle();

        RegionDialogFragment fragment = new RegionDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState)
    {
        // Views are bound before tabLayout and viewPager are used below.
        View view = inflater.inflate(R.layout.dialog_region, container, false);
        ButterKnife.bind(this, view);

        // 透明背景
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // 没有标题
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 动画
        getDialog().getWindow().setWindowAnimations(R.style.DialogFragmentBottomUpAnimation);
        // Routes key events to onKey so that back presses reach backListener.
        getDialog().setOnKeyListener(this);

        // The intent must carry region_list, since initTags reads its size right away; later picks
        // change this list in place.
        regions = getActivity().getIntent()
                .getParcelableArrayListExtra("region_list");
        //tab滑动
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));
        initTags();
        return view;
    }

    @Override public void onStart() {
        super.onStart();
        // Runs after super.onStart has shown the dialog and stretches the window to the full
        // display width each time it starts.
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = dm.widthPixels;// 对话框宽度
        getDialog().getWindow().setAttributes(params);
    }

    //初始化标签
    private void initTags() {
        // No saved choice: a single placeholder tab whose page lists the children of region 1,
        // shown as page 0.
        if (regions.size() == 0) {
            tabs = new ArrayList<>();
            tabs.add("请选择");
            regions.add(new SelectRegion());
            fragments = new ArrayList<>();

            RegionFragment r = RegionFragment.newInstance(1);
            r.setonSelectRegionListener(new RegionFragment.onSelectRegionListener() {
                @Override public void onRegion(String regionname, int regionId) {
                    addTag(regionname, regionId);
                }
            });
            fragments.add(r);
        } else {
            tabs = new ArrayList<>();
            fragments = new ArrayList<>();
            // Tab i lists the children of the region chosen at level i-1, and tab 0 lists those of
            // region 1. For chosen regions P(10) and C(20), this gives pages for ids 1 and 10.
            for (int i = 0; i < regions.size(); i++) {
                tabs.add(regions.get(i).regionName);
                if (i == 0) {
                    RegionFragment r = RegionFragment.newInstance(1);
                    r.setonSelectRegionListener(new RegionFragment.onSelectRegionListener() {
                        @Override public void onRegion(String regionname, int regionId) {
                            addTag(regionname, regionId);
                        }
                    });
                    fragments.add(r);
                } else {
                    RegionFragment r = RegionFragment.newInstance(regions.get(i - 1).regionId);
                    r.setonSelectRegionListener(new RegionFragment.onSelectRegionListener() {
                        @Override public void onRegion(String regionname, int regionId) {
                            addTag(regionname, regionId);
                        }
                    });
                    fragments.add(r);
                }
            }
            // With fewer than three levels chosen, one more placeholder tab lists the children of
            // the last real region, since regions.size()-2 skips the placeholder just added, and
            // it becomes the shown page. In the example, a third page for id 20 is added and
            // currentItem becomes 2.
            if (tabs.size() < 3) {
                tabs.add("请选择");
                regions.add(new SelectRegion());

                RegionFragment r = RegionFragment.newInstance(
                        regions.get(regions.size() - 2).regionId);
                r.setonSelectRegionListener(new RegionFragment.onSelectRegionListener() {
                    @Override public void onRegion(String regionname, int regionId) {
                        addTag(regionname, regionId);
                    }
                });
                fragments.add(r);
                currentItem = fragments.size() - 1;
            }
        }
        // Titles are looked up in tabs by position, so tabs and fragments must keep the same
        // length.
        adapter = new CommonFragmentPagerAdapter(getChildFragmentManager(), fragments) {
            @Override public CharSequence getPageTitle(int position) {
                return tabs.get(position);
            }
        };
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        // With three levels chosen, no placeholder is added and the page set by addTag is kept.
        viewPager.setCurrentItem(currentItem);
    }

    @OnClick(R.id.submit)
    public void onClick() {
        // submitListener must be set first; onSubmit carries no data.
        submitListener.onSubmit();
    }

    public void setonSubmitListener(onSubmitListener listener) {
        submitListener = listener;
    }

    public void setOnBackPressListener(onBackListener listener) {
        backListener = listener;
    }

    @Override public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Only the up event of a back key press goes to backListener, which must be set.
        // Returning true keeps the dialog from handling back itself.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                backListener.onBack();
            }
            return true;
        } else {
            return false;
        }
    }

    @Override public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // A dialog closed without a full choice leaves no "请选择" placeholder in the shared list.
        if (regions != null && tabs != null && !tabs.isEmpty() && regions.size() == tabs.size()
                && "请选择".equals(tabs.get(tabs.size() - 1))) {
            tabs.remove(tabs.size() - 1);
            regions.remove(regions.size() - 1);
        }
    }

    private void addTag(String regionname, int regionId) {
        //当前选中项之后的区域都要移除
        currentItem = viewPager.getCurrentItem();
        // The title and the existing SelectRegion at that level take the new name and id.
        tabs.remove(currentItem);
        tabs.add(currentItem, regionname);
        regions.get(currentItem).regionName = regionname;
        regions.get(currentItem).regionId = regionId;
        // Drops every deeper level from both lists. tabs is trimmed by the size of regions, so the
        // two must have equal length. In the example both shrink to P and the new city.
        while (regions.size() != currentItem + 1) {
            tabs.remove(regions.size() - 1);
            regions.remove(regions.size() - 1);
        }
        // Old pages leave the pager adapter and the list is emptied before initTags builds fresh
        // pages. In the example that gives P, the new city and a placeholder for its children,
        // with page 2 shown.
        adapter.removeFragments();
        fragments.clear();
        initTags();
    }

    public interface onSubmitListener {
        void onSubmit();
    }

    public interface onBackListener {
        void onBack();
    }
}
