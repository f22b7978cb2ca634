/*
 * Shows why a supplier application was rejected and offers to start the application again or
 * leave. init reads the reason from the launching intent under EXTRA_REASON, which
 * SupplierApplyActivity fills from the server's failReason.
 */
package com.dorrivel.yhwc.ui.activity.supplier;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.base.BaseActivity;
import com.dorrivel.yhwc.data.model.params.shop.CorporationInfoParam;

/*************************
 @Description: 供货商资质审核失败页
 *************************/
public class SupplierFailActivity extends BaseActivity {

    @BindView(R.id.tvToolbarTitle)
    TextView tvToolbarTitle;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvReason)
    TextView tvReason;
    @BindView(R.id.btRegain)
    Button btRegain;
    @BindView(R.id.btReturn)
    Button btReturn;

    private CorporationInfoParam mCorporationInfoParam = new CorporationInfoParam();

    /**
     * Key shared with callers that pass a reason; SupplierApplyActivity uses it when opening both
     * this screen and SupplierDoingActivity.
     */
    public static final String EXTRA_REASON = "extra_reason";

    @Override
    public int getLayoutRes() {
        return R.layout.activity_supplier_fail;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setToolbarColor(ContextCompat.getColor(this, R.color.app_secondary));
        tvToolbarTitle.setText("入驻供货商");

        String reason = getIntent().getStringExtra(EXTRA_REASON);
        // A null or empty reason leaves tvReason as the layout defines it; otherwise the reason
        // appears after the rejection label, enclosed in full-width parentheses.
        if (!TextUtils.isEmpty(reason)) {
            tvReason.setText("(不通过原因：" + reason + ")");
        }
    }

    @Override
    public void initEvent() {

    }

    @OnClick({R.id.btRegain, R.id.btReturn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btRegain:  // 返回供货商入驻申请页
                // Finishing right after starting the apply screen keeps this failure screen off
                // the back stack.
                startActivity(new Intent(this, SupplierApplyActivity.class));
                finish();
                break;
            case R.id.btReturn:
                finish();
                break;
        }
    }
}
