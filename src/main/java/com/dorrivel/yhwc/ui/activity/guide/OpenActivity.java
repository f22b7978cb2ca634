/*
 * Full-screen start screen that only places a StartFragment in R.id.container, leaving all of its
 * content to that fragment.
 */
package com.dorrivel.yhwc.ui.activity.guide;

import android.os.Bundle;
import android.view.WindowManager;

import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.base.BaseActivity;
import com.dorrivel.yhwc.ui.fragment.start.StartFragment;
import com.dorrivel.yhwc.util.FragmentUtils;

public class OpenActivity extends BaseActivity {

    @Override
    public int getLayoutRes() {
        return R.layout.activity_open;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        //设置全屏

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The fullscreen flag set just above hides the status bar behind the fragment's content.
        FragmentUtils.replaceFragmentToActivity(R.id.container, getSupportFragmentManager(), StartFragment.newInstance());
    }

    @Override
    public void initEvent() {

    }

}
