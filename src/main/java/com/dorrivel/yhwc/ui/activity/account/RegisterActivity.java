/*
 * Registration screen on the toolbar container, titled tab_register and showing CheckPhoneFragment
 * created with "0". ForgotPwActivity opens the same fragment with "1" for login-password recovery.
 */
package com.dorrivel.yhwc.ui.activity.account;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.base.SimpleToolbarContainerActivity;
import com.dorrivel.yhwc.ui.fragment.account.CheckPhoneFragment;

public class RegisterActivity extends SimpleToolbarContainerActivity {

    @Override
    @NonNull
    protected String getToolbarTitle() {
        return getString(R.string.tab_register);
    }

    @Override
    @NonNull
    public Fragment newFragmentInstance() {
        return CheckPhoneFragment.newInstance("0");
    }
}
