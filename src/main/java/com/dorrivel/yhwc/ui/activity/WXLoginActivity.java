/*
 * Hosts a login screen whose first step, a WXEnterPhoneFragment, is placed into wx_login_container
 * during init.
 */
package com.dorrivel.yhwc.ui.activity;

import android.widget.TextView;

import butterknife.BindView;

import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.base.BaseActivity;
import com.dorrivel.yhwc.ui.fragment.safe.login.wx.WXEnterPhoneFragment;

public class WXLoginActivity extends BaseActivity {
    public static final String WX_USER_INFO = "wx_user_info";
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_wx_login;
    }

    @Override
    protected int getToolbarId() {
        return R.id.toolbar;
    }

    @Override
    protected void init() {
        // The fragment goes in with an empty tag, so it cannot be told apart by tag from other
        // fragments added the same way.
        replaceFragment(R.id.wx_login_container, WXEnterPhoneFragment.newInstance(), "");
    }

    @Override
    protected void initEvent() {

    }
}
