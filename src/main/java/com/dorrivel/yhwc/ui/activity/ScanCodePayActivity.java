package com.dorrivel.yhwc.ui.activity;

import android.widget.TextView;

import butterknife.BindView;

import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.base.BaseActivity;
import com.dorrivel.yhwc.ui.fragment.pay.ScanCodePayFragment;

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
    protected void init() {
        // The title comes from CORPORATION_NAME. A missing extra gives null, which a TextView
        // shows as empty text. PRODUCT_ID and CORPORATION_ID are not read here.
        title.setText(getIntent().getStringExtra(CORPORATION_NAME));
        replaceFragment(R.id.contianer, ScanCodePayFragment.newInstance(), "");
    }

    @Override
    protected void initEvent() {

    }

}
