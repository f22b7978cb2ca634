/*
 * Opens a password flow in safe_container, chosen by the type extra. TYPE_PAY shows
 * EnterPwAndCodeFragment with the logged-in user name and "2", and TYPE_LOGIN shows
 * CheckPhoneFragment with "1". The title depends only on whether LOGIN_INFO is set, not on the
 * type.
 */
package com.dorrivel.yhwc.ui.activity;

import android.widget.TextView;

import butterknife.BindView;

import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.base.BaseActivity;
import com.dorrivel.yhwc.ui.fragment.safe.CheckPhoneFragment;
import com.dorrivel.yhwc.ui.fragment.safe.EnterPwAndCodeFragment;
import com.dorrivel.yhwc.util.APIConstants;

public class ForgotPwActivity extends BaseActivity {

    private static final String TAG = "ForgotPwActivity";
    public static final String TYPE_PAY = "type_pay";
    public static final String TYPE_LOGIN = "type_login";
    public static final String TYPE = "type";
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_forgot_pw_n;
    }

    @Override
    protected int getToolbarId() {
        return R.id.toolbar;
    }

    @Override
    protected void init() {
        String type = getIntent().getStringExtra(TYPE);
        // With nobody logged in, phone is the empty string. A type that matches neither constant
        // leaves the container empty, and a null type makes the switch throw NullPointerException.
        String phone = APIConstants.LOGIN_INFO != null ? APIConstants.LOGIN_INFO.userName : "";
        toolbarTitle.setText(APIConstants.LOGIN_INFO != null ? "修改支付密码" : "忘记密码");
        switch (type) {
            case TYPE_PAY:
                replaceFragment(R.id.safe_container, EnterPwAndCodeFragment.newInstance(phone, "2"), "");
                break;
            case TYPE_LOGIN:
                replaceFragment(R.id.safe_container, CheckPhoneFragment.newInstance("1"), "");
                break;
        }
    }

    @Override
    protected void initEvent() {

    }
}
