/*
 * Shows only the no-permission layout. It makes no requests and handles no events, so init and
 * initEvent stay empty.
 */
package com.dorrivel.yhwc.ui.fragment.verification;

import android.os.Bundle;

import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.base.BaseFragment;

/**
 * <p>
 * 功能描述:无权限的核销
 * </p>
 *
 */
public class VerificationNoPermissionFragment extends BaseFragment {

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_verification_no_permission;
    }

    public static VerificationNoPermissionFragment newInstance() {
        Bundle args = new Bundle();
        VerificationNoPermissionFragment fragment = new VerificationNoPermissionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void init(Bundle arguments) {

    }

    @Override
    public void initEvent() {

    }

}
