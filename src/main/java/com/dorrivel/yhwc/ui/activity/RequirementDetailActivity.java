/*
 * Shows the detail screen for a requirement or for an offer: init reads ACTIVITY_TYPE from the
 * launching intent, picks the toolbar title from it, then places a new RequirementDetailFragment
 * in requirement_container.
 */
package com.dorrivel.yhwc.ui.activity;

import android.widget.TextView;

import butterknife.BindView;

import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.base.BaseActivity;
import com.dorrivel.yhwc.ui.fragment.requirement.RequirementDetailFragment;

public class RequirementDetailActivity extends BaseActivity {
    public static final int SUBMIT_OFFER = 0;
    public static final int MY_REQUIREMENT = 1;
    public static final int MY_OFFER = 2;
    public static final String REQUIREMENT_ID = "requirement_id";
    public static final String ACTIVITY_TYPE = "activity_type";
    public static final String OFFER_ID = "offer_id";
    @BindView(R.id.title)
    TextView title;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_requirement_detail;
    }

    @Override
    protected int getToolbarId() {
        return R.id.toolbar;
    }

    @Override
    protected void init() {
        // A missing ACTIVITY_TYPE counts as SUBMIT_OFFER, which shares the requirement title with
        // MY_REQUIREMENT; a value other than 0, 1 or 2 matches no case and leaves the title as the
        // layout set it.
        int type = getIntent().getIntExtra(ACTIVITY_TYPE, SUBMIT_OFFER);
        switch (type) {
            case SUBMIT_OFFER:
            case MY_REQUIREMENT:
                title.setText("需求详情");
                break;
            case MY_OFFER:
                title.setText("报价详情");
                break;
        }
        replaceFragment(R.id.requirement_container, RequirementDetailFragment.newInstance(), "");
    }

    @Override
    public void initEvent() {

    }
}
