/*
 * A supplier-entry screen with the shared toolbar color and title and two exits: btGo opens
 * SupplierApplyActivity and closes this screen, and btReturnShop only closes it.
 */
package com.dorrivel.yhwc.ui.activity.supplier;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.base.BaseActivity;

public class SupplierStateActivity extends BaseActivity {

    @BindView(R.id.tvToolbarTitle)
    TextView tvToolbarTitle;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_supplier_state;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setToolbarColor(ContextCompat.getColor(this, R.color.app_secondary));
        tvToolbarTitle.setText("入驻供货商");
    }

    @Override
    public void initEvent() {

    }

    @OnClick({R.id.btGo, R.id.btReturnShop})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btGo:
                // 返回供货商入驻申请页
                startActivity(new Intent(this, SupplierApplyActivity.class));
                // Finishing after the start replaces this screen with the apply page instead of
                // leaving both on the back stack.
                finish();
                break;
            case R.id.btReturnShop:
                finish();
                break;
        }
    }
}
