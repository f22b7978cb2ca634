/*
 * Site selection screen using activity_site. Its init hands a new SiteFragment to FragmentUtils
 * for R.id.container, and no events are set up here.
 */
package com.dorrivel.yhwc.ui.activity.address;

import android.os.Bundle;

import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.base.BaseActivity;
import com.dorrivel.yhwc.ui.fragment.station.SiteFragment;
import com.dorrivel.yhwc.util.FragmentUtils;

public class SiteSelectActivity extends BaseActivity {

    @Override
    public void init(Bundle savedInstanceState) {
        FragmentUtils.replaceFragmentToActivity(R.id.container, getSupportFragmentManager(), SiteFragment.newInstance());
    }

    @Override
    public void initEvent() {

    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_site;
    }
}
