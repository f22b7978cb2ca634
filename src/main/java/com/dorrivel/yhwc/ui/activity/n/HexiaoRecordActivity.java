/*
 * Hosts a record summary fragment and, on request, a full list fragment in the same container,
 * keeping the toolbar title in step with whichever is shown. init shows the summary, and
 * hexiaoRecordListFragment swaps in the list. Back and toolbar-up both try to pop the fragment
 * back stack first and restore the summary title; if nothing is popped, the activity is handed to
 * ActivityManager.
 */
package com.dorrivel.yhwc.ui.activity.n;

import android.widget.TextView;

import butterknife.BindView;

import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.base.n.BaseActivity;
import com.dorrivel.yhwc.ui.fragment.n.hexiao.HexiaoListFragment;
import com.dorrivel.yhwc.ui.fragment.n.hexiao.HexiaoRecordFragment;
import com.dorrivel.yhwc.util.ActivityManager;
import com.dorrivel.yhwc.util.FragmentUtils;

public class HexiaoRecordActivity extends BaseActivity{

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;

    @Override
    protected int getToolbarId() {
        return R.id.toolbar;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_hexiao_record;
    }

    @Override
    protected void init() {
        FragmentUtils.replaceFragmentToActivity(R.id.hexiao_container, getSupportFragmentManager(), HexiaoRecordFragment.newInstance());
    }
    @Override
    protected void initEvent() {

    }

    /**
     * Public so other code can switch to the list; it replaces the container's fragment, tags the
     * list so it can be found later, and retitles the toolbar.
     */
    public void hexiaoRecordListFragment(){
        FragmentUtils.replaceFragmentToActivity(R.id.hexiao_container, getSupportFragmentManager(), HexiaoListFragment.newInstance(), "HexiaoRecordListFragment");
        toolbarTitle.setText("全部核销记录");
    }

    @Override
    public void onBackPressed() {
        // A true result means a fragment was popped, so the summary's title is put back.
        if (FragmentUtils.popBackStack(getSupportFragmentManager())) {
            toolbarTitle.setText("核销记录");
        } else {
            // When nothing is popped, the activity goes to ActivityManager.popActivity instead of
            // super.onBackPressed.
            ActivityManager.getInstance().popActivity(this);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        boolean navigateUp;
        if (FragmentUtils.popBackStack(getSupportFragmentManager())) {
            toolbarTitle.setText("核销记录");
            navigateUp = true;
        } else {
            ActivityManager.getInstance().popActivity(this);
            // Pops through ActivityManager, then returns the default up-navigation result.
            navigateUp = super.onSupportNavigateUp();
        }
        return navigateUp;
    }

}
