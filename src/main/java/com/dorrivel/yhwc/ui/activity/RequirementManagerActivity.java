/*
 * Hosts the requirement management screen: getLayoutRes and getToolbarId give the base class its
 * layout and toolbar, and init places a new RequirementManagFragment in manage_container with an
 * empty tag.
 */
package com.dorrivel.yhwc.ui.activity;

import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.base.BaseActivity;
import com.dorrivel.yhwc.ui.fragment.requirement.RequirementManagFragment;

public class RequirementManagerActivity extends BaseActivity {
    @Override
    public int getLayoutRes() {
        return R.layout.activity_requirement_manager;
    }

    @Override
    protected int getToolbarId() {
        return R.id.toolbar;
    }

    @Override
    protected void init() {
        replaceFragment(R.id.manage_container, RequirementManagFragment.newInstance(), "");
    }

    @Override
    public void initEvent() {

    }

}
