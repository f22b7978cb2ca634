/*
 * Hosts the shop-opening flow in one container and picks the fragment from the shop status in
 * APIConstants.LOGIN_INFO. The status "未开通" (not opened) shows the payment fragment, and "审核中"
 * (under review) shows the payment-succeeded fragment. Any other status leaves the container
 * empty.
 */
package com.dorrivel.yhwc.ui.activity.n;

import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.base.n.BaseActivity;
import com.dorrivel.yhwc.ui.fragment.n.mutual.MShopPayFragment;
import com.dorrivel.yhwc.ui.fragment.n.mutual.MShopPaySucceedFragment;
import com.dorrivel.yhwc.util.APIConstants;
import com.dorrivel.yhwc.util.FragmentUtils;

public class MShopCreateActivity extends BaseActivity {

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_create_shop;
    }

    @Override
    protected void init() {
        if ("未开通".equals(APIConstants.LOGIN_INFO.shop)) {
            FragmentUtils.replaceFragmentToActivity(R.id.container, getSupportFragmentManager(),
                    MShopPayFragment.newInstance());
        } else if ("审核中".equals(APIConstants.LOGIN_INFO.shop)) {
            FragmentUtils.replaceFragmentToActivity(R.id.container, getSupportFragmentManager(),
                    MShopPaySucceedFragment.newInstance());
        }
    }

    @Override
    protected void initEvent() {

    }

}
