/*
 * Shows one of two fragments based on the logged-in user's shop status: MShopPayFragment for
 * "未开通", MShopPaySucceedFragment for "审核中", and no fragment for any other status.
 */
package com.dorrivel.yhwc.ui.activity.mutual;

import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.WindowManager;

import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.base.BaseActivity;
import com.dorrivel.yhwc.ui.fragment.mutual.MShopPayFragment;
import com.dorrivel.yhwc.ui.fragment.mutual.MShopPaySucceedFragment;
import com.dorrivel.yhwc.util.APIConstants;
import com.dorrivel.yhwc.util.FragmentUtils;

public class MShopCreateActivity extends BaseActivity
{
    @Override
    public int getLayoutRes()
    {
        return R.layout.activity_create_shop;
    }

    @Override
    public void init(Bundle savedInstanceState)
    {
        // 设置软键盘的显示模式
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE|
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        // Calling equals on the constant means a null status simply matches neither branch and
        // leaves the container empty.
        if ("未开通".equals(APIConstants.LOGIN_INFO.shop)) {
            FragmentUtils.replaceFragmentToActivity(R.id.container, getSupportFragmentManager(), MShopPayFragment.newInstance());
        } else if ("审核中".equals(APIConstants.LOGIN_INFO.shop)) {
            FragmentUtils.replaceFragmentToActivity(R.id.container, getSupportFragmentManager(), MShopPaySucceedFragment.newInstance());
        }
    }

    @Override
    public void initEvent()
    {

    }
}
