/*
 * Puts a VerificationFragment into the container of the verification service layout. The activity
 * has no event handling of its own.
 */
package com.dorrivel.yhwc.ui.activity.verification;

import android.os.Bundle;

import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.base.BaseActivity;
import com.dorrivel.yhwc.ui.fragment.verification.VerificationFragment;
import com.dorrivel.yhwc.util.FragmentUtils;

public class VerificationServiceActivity extends BaseActivity {

    @Override
    public int getLayoutRes() {
        return R.layout.activity_verification_service;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Runs on every init regardless of savedInstanceState, so each init passes a new fragment.
        FragmentUtils.replaceFragmentToActivity(R.id.container, getSupportFragmentManager(), VerificationFragment.newInstance());
    }

    @Override
    public void initEvent() {

    }
}
