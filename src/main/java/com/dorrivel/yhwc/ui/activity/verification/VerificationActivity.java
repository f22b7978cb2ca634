/*
 * Puts a VerificationNoPermissionFragment into the container of the verification layout. The
 * activity itself handles no events.
 */
package com.dorrivel.yhwc.ui.activity.verification;

import android.os.Bundle;

import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.base.BaseActivity;
import com.dorrivel.yhwc.ui.fragment.verification.VerificationNoPermissionFragment;
import com.dorrivel.yhwc.util.FragmentUtils;

public class VerificationActivity extends BaseActivity {

    @Override
    public int getLayoutRes() {
        return R.layout.activity_verification;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Called on every init regardless of savedInstanceState, so each init passes a new
        // fragment instance.
        FragmentUtils.replaceFragmentToActivity(R.id.container, getSupportFragmentManager(), VerificationNoPermissionFragment.newInstance());
    }

    @Override
    public void initEvent() {

    }
}
