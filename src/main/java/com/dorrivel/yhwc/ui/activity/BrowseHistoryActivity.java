/*
 * Shows the browsing-history list fragment and owns the toolbar's clear button, which asks that
 * fragment to empty itself.
 */
package com.dorrivel.yhwc.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.base.BaseActivity;
import com.dorrivel.yhwc.ui.fragment.browse.BrowseListFragment;

public class BrowseHistoryActivity extends BaseActivity {

    @BindView(R.id.clear)
    TextView clear;
    private BrowseListFragment fragment;
    @Override
    public int getLayoutRes() {
        return R.layout.activity_browse_history;
    }

    @Override
    protected int getToolbarId() {
        return R.id.toolbar;
    }

    @Override
    protected void init() {
        fragment = BrowseListFragment.newInstance();
        replaceFragment(R.id.browse_history_container,fragment,"");
    }

    @Override
    protected void initEvent() {

    }


    @OnClick(R.id.clear)
    public void onClick() {
        // Clearing is done entirely by the fragment instance kept from init, not by this activity.
        fragment.clearAllList();
    }

    public void setClearVisible(boolean isVisible){
        // GONE is used rather than INVISIBLE, so the hidden button takes up no toolbar space.
        clear.setVisibility(isVisible ? View.VISIBLE :View.GONE);
    }
}
