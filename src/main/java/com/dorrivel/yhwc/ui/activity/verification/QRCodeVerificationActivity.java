/*
 * Puts a new QRCodeVerificationFragment into the container of the input-code verification layout.
 * The activity has no event handling of its own.
 */
package com.dorrivel.yhwc.ui.activity.verification;

import android.os.Bundle;

import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.base.BaseActivity;
import com.dorrivel.yhwc.ui.fragment.verification.QRCodeVerificationFragment;
import com.dorrivel.yhwc.util.FragmentUtils;

/**
 * 核销服务
 */
public class QRCodeVerificationActivity extends BaseActivity {

    @Override
    public int getLayoutRes() {
        return R.layout.activity_input_code_verification;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Runs on every init regardless of savedInstanceState, so a fresh fragment instance is
        // passed each time.
        FragmentUtils.replaceFragmentToActivity(R.id.container, getSupportFragmentManager(), QRCodeVerificationFragment.newInstance());
    }

    @Override
    public void initEvent() {

    }
}
