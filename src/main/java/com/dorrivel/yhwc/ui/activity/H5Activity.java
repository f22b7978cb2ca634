/*
 * Shows a web page in an H5Fragment placed in h5_container. The URL and the toolbar title are read
 * from the web_url and title extras, and replaceFragment is called with a null tag.
 */
package com.dorrivel.yhwc.ui.activity;

import android.widget.TextView;

import butterknife.BindView;

import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.base.BaseActivity;
import com.dorrivel.yhwc.ui.fragment.H5Fragment;

public class H5Activity extends BaseActivity {

    public static String WEB_URL = "web_url";
    public static String TITLE = "title";
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @Override
    public int getLayoutRes() {
        return R.layout.activity_h5_activity;
    }

    @Override
    protected int getToolbarId() {
        return R.id.toolbar;
    }

    @Override
    protected void init() {
        String url = getIntent().getStringExtra(WEB_URL);
        String title = getIntent().getStringExtra(TITLE);
       toolbarTitle.setText(title);
        replaceFragment(R.id.h5_container, H5Fragment.newInstance(url), null);
    }

    @Override
    protected void initEvent() {

    }
}
