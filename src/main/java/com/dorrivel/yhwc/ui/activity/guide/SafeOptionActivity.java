/*
 * Shell screen whose only work is placing a new SafeOptionFragment in R.id.container from init.
 * The fragment holds all the content, and this screen has no event handlers.
 */
package com.dorrivel.yhwc.ui.activity.guide;

import android.os.Bundle;

import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.base.BaseActivity;
import com.dorrivel.yhwc.ui.fragment.safe.SafeOptionFragment;
import com.dorrivel.yhwc.util.FragmentUtils;

public class SafeOptionActivity extends BaseActivity {

    @Override
    public int getLayoutRes() {
        return R.layout.activity_safe_option;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        FragmentUtils.replaceFragmentToActivity(R.id.container, this.getSupportFragmentManager(), SafeOptionFragment.newInstance());
    }

    @Override
    public void initEvent() {
    }

}
