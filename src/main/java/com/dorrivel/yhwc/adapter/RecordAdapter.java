/*
 * Renders account log entries as rows with a remark, creation time, optional order number and
 * signed amount.
 */
package com.dorrivel.yhwc.adapter;

import android.support.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.data.model.response.user.UserLog;
import com.dorrivel.yhwc.util.StringUtils;

public class RecordAdapter extends BaseQuickAdapter<UserLog, BaseViewHolder> {

    public RecordAdapter() {
        super(R.layout.rv_item_trade_log);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, UserLog item) {
        helper.setText(R.id.tv_title, item.remark);
        helper.setText(R.id.tv_create_at, item.createdAt);

        // Type "1" gets "+" and any other type gets "-", so an amount of 5.00 with type "2" shows
        // "-5.00"; type must not be null.
        String text = item.type.equals("1") ? "+" + item.amount : "-" + item.amount;

        // The order-number line is removed (GONE) when orderNo is empty.
        if (StringUtils.isEmpty(item.orderNo)) {
            helper.setGone(R.id.order_no_tv, false);
        } else {
            helper.setGone(R.id.order_no_tv, true);
            helper.setText(R.id.order_no_tv, "单号：" + item.orderNo);
        }


        helper.setText(R.id.tv_money, text);
    }
}
