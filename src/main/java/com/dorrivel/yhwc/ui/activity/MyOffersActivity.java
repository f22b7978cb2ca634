/*
 * Shows the user's own posted requirements by placing a new MyOfferListFragment into
 * offer_contianer during init.
 */
package com.dorrivel.yhwc.ui.activity;

import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.base.BaseActivity;
import com.dorrivel.yhwc.ui.fragment.requirement.MyOfferListFragment;

/**
 * 我发出的需求
 */
public class MyOffersActivity extends BaseActivity {
    @Override
    public int getLayoutRes() {
        return R.layout.activity_my_offers;
    }

    @Override
    protected int getToolbarId() {
        return R.id.toolbar;
    }

    @Override
    protected void init() {
        // 展示 我的需求列表
        replaceFragment(R.id.offer_contianer, MyOfferListFragment.newInstance(), "");
    }

    @Override
    public void initEvent() {
    }
}
