/*
 * Loads activity_with_draw and places a WithDrawFragment into its container during init. It sets
 * up no event handlers of its own.
 */
package com.dorrivel.yhwc.ui.activity.pay;

import android.os.Bundle;

import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.base.BaseActivity;
import com.dorrivel.yhwc.ui.fragment.wealth.WithDrawFragment;
import com.dorrivel.yhwc.util.FragmentUtils;

public class WithDrawActivity extends BaseActivity {

    @Override
    public int getLayoutRes() {
        return R.layout.activity_with_draw;
    }

    @Override
    public void initEvent() {

    }

    @Override
    public void init(Bundle savedInstanceState) {
        FragmentUtils.replaceFragmentToActivity(R.id.container,getSupportFragmentManager(),WithDrawFragment.newInstance());
    }
}
