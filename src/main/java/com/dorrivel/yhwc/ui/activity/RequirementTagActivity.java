/*
 * Hosts RequirementTagFragment in tag_container. SELECT_TAG is the request code, and TAG_DATA the
 * result extra key, that RequirementPoolActivity and RequirementReleaseActivity check in
 * onActivityResult when this screen returns a chosen tag.
 */
package com.dorrivel.yhwc.ui.activity;

import android.widget.TextView;

import butterknife.BindView;

import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.base.BaseActivity;
import com.dorrivel.yhwc.ui.fragment.requirement.RequirementTagFragment;

public class RequirementTagActivity extends BaseActivity {
    public static final String TAG_DATA = "tag_data";
    public static final int SELECT_TAG = 400;
    @BindView(R.id.title)
    TextView title;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_requirement_tag;
    }

    @Override
    protected int getToolbarId() {
        return R.id.toolbar;
    }

    @Override
    protected void init() {
        replaceFragment(R.id.tag_container, RequirementTagFragment.newInstance(), "");
    }

    @Override
    public void initEvent() {

    }

}
