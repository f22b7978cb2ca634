/*
 * Shows a full-width dialog that slides up from the bottom, where a region is picked level by
 * level: each tab holds a RequirementRegionFragment page listing choices, and tabs and regions are
 * parallel lists with one entry per level. The region list comes from the host activity's intent.
 * initTags builds the tabs, pages and adapter from that list. Each page's selection callback goes
 * to addTag, which rewrites the chosen level, drops deeper levels and rebuilds everything through
 * initTags. On dismiss a trailing placeholder level is removed, and the confirm button and back
 * key are handed to listeners that callers must set before they fire.
 */
package com.dorrivel.yhwc.ui.fragment.n.requirement;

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
import com.dorrivel.yhwc.bean.RequirementRegion;
import com.dorrivel.yhwc.ui.fragment.requirement.RequirementRegionFragment;

import java.util.ArrayList;
import java.util.List;

public class BindCardRegionDialogFragment extends DialogFragment implements DialogInterface.OnKeyListener {
    public static final String REGION_ID = "region_id";

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * Replaced by every initTags call; addTag removes the old adapter's fragments before the
     * rebuild.
     */
    private CommonFragmentPagerAdapter adapter;


    private List<Fragment> fragments;
    /**
     * Page selected at the end of initTags; addTag sets it to the page the pick came from, and
     * initTags moves it to a newly appended placeholder page.
     */
    private int currentItem = 0;

    /**
     * tabs and regions stay the same length, index i holding the title and region of level i;
     * addTag and onDismiss remove from both by the same index.
     */
    private List<String> tabs;
    private List<RequirementRegion> regions;
    private int regionId;

    public static BindCardRegionDialogFragment newInstance() {
        Bundle args = new Bundle();
        BindCardRegionDialogFragment fragment = new BindCardRegionDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_region, container, false);
        ButterKnife.bind(this, view);

        // Window setup is done here, where getDialog() is available: transparent background, no
        // title bar, bottom-up animation, and this fragment as key listener for the back handling
        // in onKey.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setWindowAnimations(R.style.DialogFragmentBottomUpAnimation);
        getDialog().setOnKeyListener(this);

        // initTags calls size() on this list and adds to and removes from it, so the activity must
        // supply a non-null region_list extra.
        regions = getActivity().getIntent().getParcelableArrayListExtra("region_list");

        // Tapping a tab switches the pager to the matching page.
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));


        initTags();

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams layoutParams = getDialog().getWindow().getAttributes();
        // Sets the dialog window to the full pixel width of the activity's default display.
        layoutParams.width = dm.widthPixels;
        getDialog().getWindow().setAttributes(layoutParams);
    }

    /**
     * 初始化标签值
     */
    private void initTags() {
        // With no regions, one placeholder tab is shown with an empty RequirementRegion so both
        // lists keep the same length; its page gets newInstance(1), the same argument the first
        // level always gets.
        if (regions.size() == 0) {
            tabs = new ArrayList<>();
            tabs.add("请选择");
            regions.add(new RequirementRegion());
            fragments = new ArrayList<>();
            RequirementRegionFragment requirementRegionFragment = RequirementRegionFragment.newInstance(1);
            requirementRegionFragment.setonSelectRegionListener(new RequirementRegionFragment.onSelectRegionListener() {
                @Override
                public void onRegion(String region, int regionId) {
                    addTag(region, regionId);
                }
            });
            fragments.add(requirementRegionFragment);

        } else {
            tabs = new ArrayList<>();
            fragments = new ArrayList<>();
            // Page i is built with the regionId of region i-1, so each level lists the choices
            // under the region picked one level up; page 0 always gets 1.
            for (int i = 0; i < regions.size(); i++) {
                tabs.add(regions.get(i).regionName);
                if (i == 0) {
                    RequirementRegionFragment requirementRegionFragment = RequirementRegionFragment.newInstance(1);
                    requirementRegionFragment.setonSelectRegionListener(new RequirementRegionFragment.onSelectRegionListener() {
                        @Override
                        public void onRegion(String region, int regionId) {
                            addTag(region, regionId);
                        }
                    });
                    fragments.add(requirementRegionFragment);
                } else {
                    RequirementRegionFragment requirementRegionFragment = RequirementRegionFragment.newInstance(regions.get(i-1).regionId);
                    requirementRegionFragment.setonSelectRegionListener(new RequirementRegionFragment.onSelectRegionListener() {
                        @Override
                        public void onRegion(String region, int regionId) {
                            addTag(region, regionId);
                        }
                    });

                    fragments.add(requirementRegionFragment);
                }
            }

            // With exactly one real region a placeholder second level is appended, built from that
            // region's id, and shown. Example: regions [A(id 5)] gives tabs [A, placeholder],
            // pages newInstance(1) and newInstance(5), currentItem 1. With two or more regions
            // nothing is appended, so picking stops at two levels.
            if (tabs.size() < 2) {
                tabs.add("请选择");
                regions.add(new RequirementRegion());
                RequirementRegionFragment requirementRegionFragment = RequirementRegionFragment.newInstance(regions.get(regions.size() - 2).regionId);
                requirementRegionFragment.setonSelectRegionListener(new RequirementRegionFragment.onSelectRegionListener() {
                    @Override
                    public void onRegion(String region, int regionId) {
                        addTag(region, regionId);
                    }
                });
                fragments.add(requirementRegionFragment);
                currentItem = fragments.size() - 1;
            }
        }
        // Titles are read from tabs when the tab layout asks, so they follow the rebuilt list.
        adapter = new CommonFragmentPagerAdapter(getChildFragmentManager(), fragments) {
            @Override
            public CharSequence getPageTitle(int position) {
                return tabs.get(position);
            }
        };
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);

        viewPager.setCurrentItem(currentItem);
    }

    @OnClick(R.id.btn_confirm)
    public void onClick() {
        // submitListener must be set through setonSubmitListener before the confirm button is
        // tapped.
        submitListener.onSubmit();
    }

    public void setonSubmitListener(onSubmitListener submitListener) {
        this.submitListener = submitListener;
    }

    public void setOnBackPressListener(onBackListener listener) {
        this.backListener = listener;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // backListener runs once per press, on the up event; both back key events are consumed
        // and the dialog is not dismissed here. backListener must be set first.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                backListener.onBack();
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Strips the trailing placeholder so regions holds only real picks after the dialog
        // closes; removal happens only while both lists are the same length, so they stay aligned.
        if (regions != null && tabs != null && !tabs.isEmpty() && regions.size() == tabs.size()
                && "请选择".equals(tabs.get(tabs.size() - 1))) {
            tabs.remove(tabs.size() - 1);
            regions.remove(regions.size() - 1);
        }
    }

    private void addTag(String tag, int regionId) {
        // Overwrites the level of the page that reported the pick, then trims every deeper level.
        // Example: tabs [A, B] with page 0 picking C (id 9) leaves regions [C(9)] and tabs [C];
        // initTags then appends a placeholder and shows page 1.
        currentItem = viewPager.getCurrentItem();

        tabs.remove(currentItem);
        tabs.add(currentItem, tag);

        regions.get(currentItem).regionName = tag;
        regions.get(currentItem).regionId = regionId;

        // tabs is trimmed by the size of regions, which relies on the two lists having equal
        // length.
        while (regions.size() != currentItem + 1) {
            tabs.remove(regions.size() - 1);
            regions.remove(regions.size() - 1);
        }

        // Old pages are removed from the adapter before fragments is cleared and refilled by
        // initTags.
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

    private onSubmitListener submitListener;
    private onBackListener backListener;
}
