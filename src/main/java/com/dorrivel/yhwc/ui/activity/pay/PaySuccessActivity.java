/*
 * Loads activity_pay_success and places a PaySuccessFragment into its container during init. It
 * sets up no event handlers of its own.
 */
package com.dorrivel.yhwc.ui.activity.pay;

import android.os.Bundle;

import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.base.BaseActivity;
import com.dorrivel.yhwc.ui.fragment.order.PaySuccessFragment;
import com.dorrivel.yhwc.util.FragmentUtils;

public class PaySuccessActivity extends BaseActivity {



    @Override
    public int getLayoutRes() {
        return R.layout.activity_pay_success;
    }

    @Override
    public void initEvent() {

    }

    @Override
    public void init(Bundle savedInstanceState) {
        FragmentUtils.replaceFragmentToActivity(R.id.container,getSupportFragmentManager(), PaySuccessFragment.newInstance());
    }

}
