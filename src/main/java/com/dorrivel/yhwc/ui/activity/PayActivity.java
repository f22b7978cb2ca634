/*
 * Chooses its payment fragment from the title extra. The title is shown in the toolbar and
 * compared with two fixed strings: one selects BuyMFragment with the pw_exist flag, which defaults
 * to false, and the other selects CashRechargeFragment. A title that matches neither leaves the
 * container empty.
 */
package com.dorrivel.yhwc.ui.activity;

import android.widget.TextView;

import butterknife.BindView;

import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.base.BaseActivity;
import com.dorrivel.yhwc.ui.fragment.pay.BuyMFragment;
import com.dorrivel.yhwc.ui.fragment.pay.CashRechargeFragment;

public class PayActivity extends BaseActivity {
    private static final String TAG = "PayActivity";
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    public static final String TITLE="title";
    /**
     * This key text matches the literal that MyWealthActivity uses when it sends the flag.
     */
    public static final String PD_EXIST="pw_exist";

    @Override
    public int getLayoutRes() {
        return R.layout.activity_pay;
    }

    @Override
    protected void init() {
        // Callers must pass TITLE: without it, getStringExtra returns null and the equals call
        // below throws.
        String title = getIntent().getStringExtra(TITLE);
        toolbarTitle.setText(title);
        if(title.equals("\u8d2d\u4e70M\u5238"))
            replaceFragment(R.id.pay_container,BuyMFragment.newInstance(getIntent().getBooleanExtra(PD_EXIST,false)),null);
        else if (title.equals("\u73b0\u91d1\u5145\u503c"))
            replaceFragment(R.id.pay_container, CashRechargeFragment.newInstance(),null);

    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected int getToolbarId() {
        return R.id.toolbar;
    }

}
