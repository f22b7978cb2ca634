/*
 * Login screen. On init it hands a new LoginFragment to FragmentUtils for R.id.container. The
 * tv_register view, bound through ButterKnife's @OnClick, opens RegisterActivity without finishing
 * this activity.
 */
package com.dorrivel.yhwc.ui.activity.account;

import android.content.Intent;
import android.os.Bundle;

import butterknife.OnClick;

import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.base.BaseActivity;
import com.dorrivel.yhwc.ui.fragment.account.LoginFragment;
import com.dorrivel.yhwc.util.FragmentUtils;

public class LoginActivity extends BaseActivity {

    @Override
    public int getLayoutRes() {
        return R.layout.activity_login;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        FragmentUtils.replaceFragmentToActivity(R.id.container, getSupportFragmentManager(), LoginFragment.newInstance());
    }

    @Override
    public void initEvent() {

    }

    @OnClick(R.id.tv_register)
    public void onViewClicked() {
        startActivity(new Intent(this, RegisterActivity.class));
    }
}
