/*
 * A static screen, opened when the upload returns status "3", that sets the supplier toolbar color
 * and title; its only action, the return button, finishes it.
 */
package com.dorrivel.yhwc.ui.activity.supplier;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.base.BaseActivity;

public class SupplierDoingActivity extends BaseActivity {

    @BindView(R.id.tvToolbarTitle)
    TextView tvToolbarTitle;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_supplier_doing;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setToolbarColor(ContextCompat.getColor(this, R.color.app_secondary));
        tvToolbarTitle.setText("入驻供货商");
    }

    @Override
    public void initEvent() {

    }

    /**
     * The switch has a single case, so any other id added to the annotation would need its own
     * case here.
     */
    @OnClick(R.id.btReturn)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btReturn:
                finish();
                break;
        }
    }
}
