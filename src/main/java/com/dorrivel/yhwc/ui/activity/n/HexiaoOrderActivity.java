/*
 * Shows an order detail fragment in hexiao_container when hasPermission holds; otherwise it only
 * sets a failure title.
 */
package com.dorrivel.yhwc.ui.activity.n;

import android.widget.TextView;

import butterknife.BindView;

import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.base.n.BaseActivity;
import com.dorrivel.yhwc.ui.fragment.order.OrderDetailFragment;
import com.dorrivel.yhwc.util.FragmentUtils;

public class HexiaoOrderActivity extends BaseActivity {

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;

    /**
     * Private and not assigned anywhere else in this class, so init reads it as false.
     */
    private boolean hasPermission = false;

    @Override
    protected void init() {

        if (hasPermission) {
            toolbarTitle.setText("订单详情");
            // The fragment reads the write-off flag from this activity's intent.
            getIntent().putExtra("he_xiao", true);
            // Placed after putExtra so the flag is already in the intent when the fragment is
            // added.
            FragmentUtils.replaceFragmentToActivity(R.id.hexiao_container, getSupportFragmentManager(), OrderDetailFragment.newInstance());
        } else {
            toolbarTitle.setText("核销失败");
        }

    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_hexiao_order;
    }
}
