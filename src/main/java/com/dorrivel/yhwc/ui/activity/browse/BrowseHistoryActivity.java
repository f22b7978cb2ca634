/*
 * Hosts one list fragment in R.id.container and wires the clear button to it. init creates the
 * fragment and keeps it in a field, the click handler calls its clearAllList, and setClearVisible
 * lets other code show or hide the button.
 */
package com.dorrivel.yhwc.ui.activity.browse;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.base.BaseActivity;
import com.dorrivel.yhwc.ui.fragment.browse.BrowseListFragment;
import com.dorrivel.yhwc.util.FragmentUtils;

public class BrowseHistoryActivity extends BaseActivity {
    @BindView(R.id.clear)
    TextView clear;
    /**
     * Set in init; the clear click uses it without a null check, so init must run before any
     * click.
     */
    private BrowseListFragment fragment;
    @Override
    public int getLayoutRes() {
        return R.layout.activity_browse_history;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        fragment = BrowseListFragment.newInstance();
        FragmentUtils.replaceFragmentToActivity(R.id.container,getSupportFragmentManager(),fragment);
    }

    @Override
    public void initEvent() {

    }

    @OnClick(R.id.clear)
    public void onClick() {
        fragment.clearAllList();
    }

    public void setClearVisible(boolean visible){
        clear.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
