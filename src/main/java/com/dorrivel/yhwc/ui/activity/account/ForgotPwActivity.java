/*
 * Toolbar container screen driven by the "type" intent extra. "type_pay" gives the
 * modify-pay-password title and an EnterPwAndCodeFragment for the current user's mobile.
 * "type_login" gives the forgot-login-password title and CheckPhoneFragment created with "1".
 */
package com.dorrivel.yhwc.ui.activity.account;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.base.SimpleToolbarContainerActivity;
import com.dorrivel.yhwc.ui.fragment.account.CheckPhoneFragment;
import com.dorrivel.yhwc.ui.fragment.safe.EnterPwAndCodeFragment;
import com.dorrivel.yhwc.util.APIConstants;

public class ForgotPwActivity extends SimpleToolbarContainerActivity {

    private String type;

    @Override
    @NonNull
    protected String getToolbarTitle() {
        // type is assigned only here and newFragmentInstance reads it, so this method must run
        // first. The extra must be present, or equals throws on null.
        type = getIntent().getStringExtra("type");
        return getString(type.equals("type_pay") ? R.string.tab_modify_pay_pw : R.string.tab_forgot_login_pw);
    }

    @Override
    @NonNull
    public Fragment newFragmentInstance() {
        Fragment fragment = null;
        if (type.equals("type_login")) {
            fragment = CheckPhoneFragment.newInstance("1");
        } else if (type.equals("type_pay")) {
            // With no logged-in user an empty mobile string is passed.
            fragment = EnterPwAndCodeFragment.newInstance(APIConstants.LOGIN_INFO != null ? APIConstants.LOGIN_INFO.mobile : "", "2");
        }
        return fragment;
    }
}
