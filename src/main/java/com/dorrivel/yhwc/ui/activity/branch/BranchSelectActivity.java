/*
 * Shows the branch selection screen by putting a fresh BranchSelectFragment into the container
 * view of its layout, with the layout's toolbar as its bar.
 */
package com.dorrivel.yhwc.ui.activity.branch;

import android.os.Bundle;

import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.base.BaseActivity;
import com.dorrivel.yhwc.ui.fragment.branch.BranchSelectFragment;
import com.dorrivel.yhwc.util.FragmentUtils;

public class BranchSelectActivity extends BaseActivity {

    @Override
    public void init(Bundle savedInstanceState) {
        // Replacing the container's content means each init leaves only one selection fragment in
        // it.
        FragmentUtils.replaceFragmentToActivity(R.id.container, getSupportFragmentManager(), BranchSelectFragment.newInstance());
    }

    @Override
    public void initEvent() {

    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_branch_select;
    }

    @Override
    protected int getToolbarId() {
        return R.id.toolbar;
    }
}
