/*
 * Places a FacePayFragment into the container of activity_face_pay and gives the base class
 * R.id.toolbar as the toolbar id.
 */
package com.dorrivel.yhwc.ui.activity.pay;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.base.BaseActivity;
import com.dorrivel.yhwc.ui.fragment.branch.FacePayFragment;
import com.dorrivel.yhwc.util.FragmentUtils;

public class FacePayActivity extends BaseActivity {


    @BindView(R.id.title)
    TextView title;
    @Override
    public int getLayoutRes() {
        return R.layout.activity_face_pay;
    }

    @Override
    public void initEvent() {

    }

    @Override
    public void init(Bundle savedInstanceState) {
        FragmentUtils.replaceFragmentToActivity(R.id.container,getSupportFragmentManager(), FacePayFragment.newInstance());
    }

    @Override
    protected int getToolbarId() {
        return R.id.toolbar;
    }
}
