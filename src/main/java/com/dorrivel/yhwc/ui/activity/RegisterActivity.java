/*
 * Starts registration by placing CheckPhoneFragment, created with "0", in safe_container under the
 * shared toolbar.
 */
package com.dorrivel.yhwc.ui.activity;

import android.annotation.TargetApi;
import android.os.Build;

import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.base.BaseActivity;
import com.dorrivel.yhwc.ui.fragment.safe.CheckPhoneFragment;

/**
 * The annotation only tells lint to accept Honeycomb-level API calls in this class; it has no
 * effect at runtime.
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class RegisterActivity extends BaseActivity {
    @Override
    public int getLayoutRes() {
        return R.layout.activity_register_n;
    }

    @Override
    protected int getToolbarId() {
        return R.id.toolbar;
    }

    @Override
    protected void init() {
        replaceFragment(R.id.safe_container, CheckPhoneFragment.newInstance("0"), "");
    }

    @Override
    protected void initEvent() {

    }

}
