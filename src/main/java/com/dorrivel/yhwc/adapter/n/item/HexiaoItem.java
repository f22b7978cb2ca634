/*
 * Shows one record row from a string array: element 0 goes in the order id, element 1 in the time
 * and element 2 in the amount, so the array needs at least three entries.
 */
package com.dorrivel.yhwc.adapter.n.item;

import android.widget.TextView;

import butterknife.BindView;

import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.base.BaseRvAdapterItem;

public class HexiaoItem extends BaseRvAdapterItem<String[]> {

    @BindView(R.id.order_id)
    TextView orderId;
    @BindView(R.id.order_time)
    TextView orderTime;
    @BindView(R.id.amount)
    TextView amount;

    @Override
    protected int getLayoutRes() {
        return R.layout.rv_item_hexiao_record;
    }

    @Override
    public void convert(String[] item, int position) {
        orderId.setText(item[0]);
        orderTime.setText(item[1]);
        amount.setText(item[2]);
    }
}
