package com.dorrivel.yhwc.ui.activity.scan;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.base.BaseActivity;
import com.dorrivel.yhwc.ui.fragment.pay.ScanCodePayFragment;

/**
 * 扫码付款: hosts ScanCodePayFragment, which reads PRODUCT_ID and CORPORATION_ID from this
 * screen's intent and sets the shop name as the title once it is loaded.
 */
public class ScanCodePayActivity extends BaseActivity {

    public static final String CORPORATION_NAME = "corporation_name";
    public static final String PRODUCT_ID = "product_id";
    public static final String CORPORATION_ID = "corporation_id";
    @BindView(R.id.title)
    TextView title;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_scan_code_pay;
    }

    @Override
    protected int getToolbarId() {
        return R.id.toolbar;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // The title comes from CORPORATION_NAME until the fragment has loaded the shop.
        title.setText(getIntent().getStringExtra(CORPORATION_NAME));
        replaceFragment(R.id.contianer, ScanCodePayFragment.newInstance(), "");
    }

    @Override
    public void initEvent() {

    }

    public void setTitle(String name) {
        title.setText(name);
    }
}
