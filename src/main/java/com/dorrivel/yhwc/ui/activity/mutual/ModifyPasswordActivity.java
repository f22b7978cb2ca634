/*
 * A toolbar screen that hosts EnterPwAndCodeFragment for changing either the login password or the
 * pay password, chosen by the "modify_type" intent extra. getToolbarTitle reads that extra and the
 * logged-in mobile number into fields. newFragmentInstance then uses those fields to build the
 * fragment, so it relies on getToolbarTitle having run first.
 */
package com.dorrivel.yhwc.ui.activity.mutual;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.base.SimpleToolbarContainerActivity;
import com.dorrivel.yhwc.ui.fragment.safe.EnterPwAndCodeFragment;
import com.dorrivel.yhwc.util.APIConstants;

/**
 * 修改登录密码,修改支付密码页面
 */

public class ModifyPasswordActivity extends SimpleToolbarContainerActivity {
    private String    phone;
    private String    type;

    @NonNull
    @Override
    protected String getToolbarTitle() {
        // type and phone are stored here because newFragmentInstance reads them rather than
        // reading the intent again.
        type = getIntent().getStringExtra("modify_type");
        phone = APIConstants.LOGIN_INFO.mobile;
        // The login-password title is the default, so an unknown modify_type still gets a title.
        String title = getString(R.string.tab_modify_login_pw);
        switch (type) {
            case "modify_login_password":
                title = getString(R.string.tab_modify_login_pw);
                break;
            case "modify_pay_password":
                title = getString(R.string.tab_modify_pay_pw);
                break;
            default:
                break;
        }
        return title;
    }

    @NonNull
    @Override
    public Fragment newFragmentInstance() {
        Fragment fragment;
        switch (type) {
            case "modify_login_password":
                // Login-password mode passes "4" to the fragment and pay-password mode passes "2".
                // Any other type falls back to the login value.
                fragment = EnterPwAndCodeFragment.newInstance(phone, "4");
                break;
            case "modify_pay_password":
                fragment = EnterPwAndCodeFragment.newInstance(phone, "2");
                break;
            default:
                fragment = EnterPwAndCodeFragment.newInstance(phone, "4");
                break;
        }
        return fragment;
    }
}
