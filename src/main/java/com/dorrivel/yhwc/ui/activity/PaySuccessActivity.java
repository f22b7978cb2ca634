/*
 * Confirms a finished payment. init reads the order number and total from the intent extras, shows
 * the number, and formats the total with digit grouping and two decimals before styling it through
 * TextStyleUtil. One button returns to MainActivity in the n package, and the other opens
 * OrderActivity with a type extra of 0.
 */
package com.dorrivel.yhwc.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.base.BaseActivity;
import com.dorrivel.yhwc.dataService.MyWealthService;
import com.dorrivel.yhwc.util.TextStyleUtil;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class PaySuccessActivity extends BaseActivity {
    public static final String ORDER_NUM = "order_num";
    /**
     * The key text is "total_free", so senders must use this constant rather than typing a similar
     * name.
     */
    public static final String TOTAL_FREE = "total_free";
    @BindView(R.id.order_no)
    TextView orderNo;
    @BindView(R.id.price)
    TextView price;
    MyWealthService myWealthService;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_pay_success_n;
    }

    @Override
    protected int getToolbarId() {
        return R.id.toolbar;
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void init() {
        myWealthService = new MyWealthService();

        // Both extras are required: without a bundle, getString fails, and without a total, new
        // BigDecimal fails on null.
        Bundle data = getIntent().getExtras();

        String orderNum = data.getString(ORDER_NUM);
        String totalFee = data.getString(TOTAL_FREE);
        orderNo.setText("\u60a8\u7684\u8ba2\u5355\u53f7: " + orderNum);

        // The pattern groups thousands and always shows two decimals: "1234.5" becomes "1,234.50"
        // and "0" becomes "0.00".
        DecimalFormat numberFormat = new DecimalFormat("###,##0.00");
        // Parsing the string as a BigDecimal keeps the exact decimal amount for formatting.
        BigDecimal v = new BigDecimal(totalFee);
        price.setText("\u652f\u4ed8M\u5238: " + TextStyleUtil.setPriceStyle(this, numberFormat.format(v)));
    }

    @Override
    protected void initEvent() {

    }

    @OnClick({R.id.home,R.id.go_to_order})
    public void onClick(View view) {
        // The intent starts empty and each button sets its target class; both bound ids are
        // handled, so startActivity always has a destination.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.home:
                intent.setClass(this, com.dorrivel.yhwc.ui.activity.n.MainActivity.class);
                break;
            case R.id.go_to_order:
                intent.setClass(this, OrderActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("type", 0);

                intent.putExtras(bundle);
                break;
        }
        startActivity(intent);
    }
}
