/*
 * Credit-log row showing the remark, the creation time and the signed credit amount.
 */
package com.dorrivel.yhwc.adapter.item;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.adapter.base.AdapterItem;
import com.dorrivel.yhwc.bean.CreditLog;

/**
 * 积分Item
 */
public class CreditLogItem implements AdapterItem<CreditLog> {

    @BindView(R.id.remark)
    TextView remark;
    @BindView(R.id.create_at)
    TextView createAt;
    @BindView(R.id.credit)
    TextView credit;

    @Override
    public int getLayoutResId() {
        return R.layout.rv_item_credit_log;
    }

    @Override
    public void bindViews(View root) {

    }

    @Override
    public void handleData(CreditLog creditLog, int position) {
        remark.setText(creditLog.getRemark());
        createAt.setText(creditLog.getCreatedAt());
        // Type "1" shows as a gain with "+", and any other type shows "-". For example, credit
        // "20" with type "2" displays "-20". getType() must not be null.
        credit.setText(creditLog.getType().equals("1") ? "+" + creditLog.getCredit() : "-" + creditLog.getCredit());
    }

}
