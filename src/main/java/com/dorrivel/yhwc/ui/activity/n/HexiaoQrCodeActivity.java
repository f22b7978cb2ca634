/*
 * Screen with a code entry field, a show_order button and a version label. init fills the label
 * with the versionName that the package manager reports for this app's own package.
 */
package com.dorrivel.yhwc.ui.activity.n;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.base.n.BaseActivity;

public class HexiaoQrCodeActivity extends BaseActivity {
    @BindView(R.id.qr_num)
    EditText qrNum;
    @BindView(R.id.version)
    TextView version;
    @BindView(R.id.show_order)
    Button showOrder;

    @Override
    protected void init() {
        try {
            PackageManager pm = mContext.getPackageManager();
            // Flags 0 asks for basic package info only, which is enough to get versionName.
            PackageInfo pi = pm.getPackageInfo(mContext.getPackageName(), 0);
            version.setText("当前版本号: v" + pi.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            // If the lookup fails, the trace is printed and the label keeps its layout text.
            e.printStackTrace();
        }
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_hexiao_qr_code;
    }

    /**
     * Butter Knife invokes this when show_order is tapped.
     */
    @OnClick(R.id.show_order)
    public void onClick(View view) {

    }
}
