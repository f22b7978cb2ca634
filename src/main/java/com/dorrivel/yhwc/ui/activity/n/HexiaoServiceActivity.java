/*
 * Entry screen with three tappable labels, each opening another activity: code entry, order view
 * and record list. A single onClick handler is bound to all three ids and dispatches on the tapped
 * view's id.
 */
package com.dorrivel.yhwc.ui.activity.n;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.base.n.BaseActivity;

public class HexiaoServiceActivity extends BaseActivity {
    @BindView(R.id.qr_code_num)
    TextView qrCodeNum;
    @BindView(R.id.scan_code)
    TextView scanCode;
    @BindView(R.id.show_record_list)
    TextView showRecord;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_hexiao;
    }

    @Override
    protected void init() {
        // Binds the annotated fields and the onClick handler to this activity's views.
        ButterKnife.bind(this);

    }

    @Override
    protected void initEvent() {

    }

    @OnClick({R.id.qr_code_num, R.id.scan_code, R.id.show_record_list})
    public void onClick(View view) {
        // Each case starts its target with an explicit intent and no extras, so each target runs
        // with its own default state.
        switch (view.getId()) {
            case R.id.qr_code_num:
                startActivity(new Intent(HexiaoServiceActivity.this, HexiaoQrCodeActivity.class));
                break;
            case R.id.scan_code:
                startActivity(new Intent(HexiaoServiceActivity.this, HexiaoOrderActivity.class));

                break;
            case R.id.show_record_list:
                startActivity(new Intent(HexiaoServiceActivity.this, HexiaoRecordActivity.class));
                break;

        }

    }
}
