/*
 * Screen using activity_wx_login. Its init hands a new WXEnterPhoneFragment to FragmentUtils for
 * R.id.container, and it sets up no events of its own.
 */
package com.dorrivel.yhwc.ui.activity.account;

import android.os.Bundle;

import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.base.BaseActivity;
import com.dorrivel.yhwc.ui.fragment.bind.WXEnterPhoneFragment;
import com.dorrivel.yhwc.util.FragmentUtils;

public class WXLoginActivity extends BaseActivity {
    @Override
    public int getLayoutRes() {
        return R.layout.activity_wx_login;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        FragmentUtils.replaceFragmentToActivity(R.id.container, getSupportFragmentManager(), WXEnterPhoneFragment.newInstance());
    }

    @Override
    public void initEvent() {

    }
}
