/*
 * Hosts RequirementReleaseFragment in release_container and keeps shared values in this activity's
 * intent. init puts an empty REGION_LIST and an empty TagBean under TAG_DATA. When
 * RequirementTagActivity returns RESULT_OK for SELECT_TAG, the chosen tag overwrites TAG_DATA and
 * getNewTagData tells the fragment.
 */
package com.dorrivel.yhwc.ui.activity;

import android.content.Intent;

import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.base.BaseActivity;
import com.dorrivel.yhwc.bean.TagBean;
import com.dorrivel.yhwc.ui.fragment.requirement.RequirementReleaseFragment;

import java.util.ArrayList;

public class RequirementReleaseActivity extends BaseActivity {
    public static final String REQUIREMENT_ID = "requirement_id";
    public static final String REGION_LIST = "region_list";
    public static final String TAG_DATA = "tag_data";
    private RequirementReleaseFragment mFragment;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_requirement_release;
    }

    @Override
    protected int getToolbarId() {
        return R.id.toolbar;
    }

    @Override
    protected void init() {
        // Both extras are put before the fragment is created, so empty values are in place from
        // the start.
        getIntent().putParcelableArrayListExtra(REGION_LIST, new ArrayList<>());
        getIntent().putExtra(TAG_DATA, new TagBean());
        mFragment = RequirementReleaseFragment.newInstance();
        replaceFragment(R.id.release_container, mFragment, "");
    }

    @Override
    public void initEvent() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and other request codes change nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case RequirementTagActivity.SELECT_TAG:
                    TagBean tagBean = data.getParcelableExtra(RequirementTagActivity.TAG_DATA);
                    getIntent().putExtra(TAG_DATA, tagBean);
                    mFragment.getNewTagData();
                    break;
                default:
                    break;
            }
        }
    }

}
