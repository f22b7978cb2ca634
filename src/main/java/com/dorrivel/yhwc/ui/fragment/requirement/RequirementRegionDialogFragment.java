/*
 * Bottom dialog for choosing a region in up to three levels, one tab per level in a ViewPager. The
 * chosen path is the list read from the intent's "region_list" extra, and tabs is kept the same
 * length with one title per entry. Each page is a RequirementRegionFragment listing the children
 * of the previous level's regionId, or of 1 for the top level. Choosing an item calls addTag,
 * which rewrites that level, cuts off deeper levels and rebuilds all pages through initTags.
 * Submit and back are passed to listeners set by the host, and onDismiss drops the trailing
 * unfilled level.
 */
package com.dorrivel.yhwc.ui.fragment.requirement;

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
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.adapter.CommonFragmentPagerAdapter;
import com.dorrivel.yhwc.bean.RequirementRegion;

import java.util.ArrayList;
import java.util.List;

public class RequirementRegionDialogFragment extends DialogFragment implements DialogInterface.OnKeyListener {

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    public static final String REGION_ID = "region_id";
    private List<String> tabs;
    private List<Fragment> fragments;
    private List<RequirementRegion> regions;
    private CommonFragmentPagerAdapter adapter;
    /**
     * Called without a null check, so it must be set before the submit button can be pressed.
     */
    private onSubmitListener submitListener;
    private int regionId;
    /**
     * Called without a null check on the back key, so it must be set before the dialog is shown.
     */
    private onBackListener backListener;
    /**
     * Page shown after initTags rebuilds: the placeholder page when one is added, otherwise the
     * page addTag last edited.
     */
    private int currentItem= 0;

    public static RequirementRegionDialogFragment newInstance() {
        Bundle args = new Bundle();
        RequirementRegionDialogFragment fragment = new RequirementRegionDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_region, container, false);
        ButterKnife.bind(this, view);
        // Transparent background, no title and a bottom-up animation, applied to the dialog's
        // window before it is shown.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setWindowAnimations(R.style.DialogFragmentBottomUpAnimation);
        getDialog().setOnKeyListener(this);
        // Must be non-null: initTags reads its size right away.
        regions= getActivity().getIntent().getParcelableArrayListExtra("region_list");

        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));

        initTags();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

        // The width is set in onStart, once the dialog window exists, and matches the full screen
        // width in pixels.
        final DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams layoutParams = getDialog().getWindow().getAttributes();
        layoutParams.width = dm.widthPixels;
        getDialog().getWindow().setAttributes(layoutParams);
    }

    // Builds one tab per selected region level, plus an open "select" tab while fewer than three levels are chosen
    private void initTags() {
        // No level chosen yet: one "select" tab, a blank region to pair with it, and a page
        // listing the children of region 1.
        if (regions.size() == 0) {
            tabs = new ArrayList<>();
            tabs.add("请选择");
            regions.add(new RequirementRegion());
            fragments = new ArrayList<>();
            RequirementRegionFragment requirementRegionFragment = RequirementRegionFragment.newInstance(1);
            requirementRegionFragment.setonSelectRegionListener(new RequirementRegionFragment.onSelectRegionListener() {
                @Override
                public void onRegion(String region, int id) {
                    addTag(region, id);
                }
            });
            fragments.add(requirementRegionFragment);
        }else {
            tabs= new ArrayList<>();
            fragments = new ArrayList<>();
            for (int i= 0; i < regions.size(); i++) {
                tabs.add(regions.get(i).regionName);
                // Page i lists the children of level i-1; for the path [P(10), C(101)], the pages
                // use parents 1 and 10, and a placeholder page under 101 is then added.
                if(i == 0){
                    RequirementRegionFragment requirementRegionFragment = RequirementRegionFragment.newInstance(1);
                    requirementRegionFragment.setonSelectRegionListener(new RequirementRegionFragment.onSelectRegionListener() {
                        @Override
                        public void onRegion(String region, int id) {
                            addTag(region, id);
                        }
                    });
                    fragments.add(requirementRegionFragment);
                }else {
                    RequirementRegionFragment requirementRegionFragment = RequirementRegionFragment.newInstance(regions.get(i-1).regionId);
                    requirementRegionFragment.setonSelectRegionListener(new RequirementRegionFragment.onSelectRegionListener() {
                        @Override
                        public void onRegion(String region, int id) {
                            addTag(region, id);
                        }
                    });
                    fragments.add(requirementRegionFragment);
                }
            }

            // After the blank region is added it is the last entry, so size-2 is the deepest
            // chosen level and its regionId becomes the new page's parent.
            if(tabs.size() < 3){
                tabs.add("请选择");
                regions.add(new RequirementRegion());
                RequirementRegionFragment requirementRegionFragment = RequirementRegionFragment.newInstance(regions.get(regions.size() - 2).regionId);
                requirementRegionFragment.setonSelectRegionListener(new RequirementRegionFragment.onSelectRegionListener() {
                    @Override
                    public void onRegion(String region, int id) {
                        addTag(region, id);
                    }
                });
                fragments.add(requirementRegionFragment);
                currentItem= fragments.size()-1;
            }
        }
        // Titles are read from tabs when requested, so they follow later changes to the list.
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

    @OnClick(R.id.requirementSubmitBtn)
    public void onClick() {
        submitListener.onSubmit();
    }

    public void setonSubmitListener(onSubmitListener listener) {
        submitListener = listener;
    }

    public void setOnBackPressListener(onBackListener onBackListener) {
        this.backListener= onBackListener;
    }

    public interface onSubmitListener {
        void onSubmit();
    }

    public interface onBackListener {
        void onBack();
    }
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        boolean flag= false;
        // Both back-key events are consumed so the dialog is not cancelled, and onBack fires only
        // on key-up, so once per press.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            if (event.getAction() == KeyEvent.ACTION_UP) {
                backListener.onBack();
            }
            flag= true;
        }
        return flag;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Removes the unfilled last level on dismiss, only when tabs and regions still pair up and
        // the last tab is the "select" placeholder.
        if (regions != null && tabs != null && !tabs.isEmpty() && regions.size() == tabs.size()
                && "请选择".equals(tabs.get(tabs.size() - 1))) {
            tabs.remove(tabs.size() - 1);
            regions.remove(regions.size() - 1);
        }
    }

    // Stores the chosen region at the current level and drops all deeper levels
    private void  addTag(String region, int id ){
        currentItem= viewPager.getCurrentItem();
        tabs.remove(currentItem);
        tabs.add(currentItem, region);
        regions.get(currentItem).regionName = region;
        regions.get(currentItem).regionId = id;

        while (regions.size() != currentItem+1){
            tabs.remove(regions.size() - 1);
            regions.remove(regions.size() - 1);
        }
        // The old pages are dropped so that initTags can build fresh fragments and a new adapter
        // for the shortened path.
        adapter.removeFragments();
        fragments.clear();
        initTags();
    }
}
