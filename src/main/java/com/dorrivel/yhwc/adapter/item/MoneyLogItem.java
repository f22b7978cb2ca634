/*
 * Money-log row showing the remark, the time and the signed cash amount. Tapping the row opens
 * TransactionDetailActivity with the whole log under "data".
 */
package com.dorrivel.yhwc.adapter.item;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.adapter.base.AdapterItem;
import com.dorrivel.yhwc.bean.MoneyLog;
import com.dorrivel.yhwc.ui.activity.n.TransactionDetailActivity;

/**
 * 钱Item
 */
public class MoneyLogItem implements AdapterItem<MoneyLog> {

    @BindView(R.id.remark)
    TextView remark;
    @BindView(R.id.create_at)
    TextView createAt;
    @BindView(R.id.money)
    TextView money;
    private View mView;

    @Override
    public int getLayoutResId() {
        return R.layout.rv_item_money_log;
    }

    @Override
    public void bindViews(View root) {
        mView = root;
    }

    @Override
    public void handleData(final MoneyLog moneyLog, int position) {
        remark.setText(moneyLog.getRemark());
        createAt.setText(moneyLog.getCreatedAt());
        // Type "1" gets "+" and any other type "-". For example, cash "8.00" with type "0" shows
        // "-8.00". getType() must not be null.
        money.setText(moneyLog.getType().equals("1") ? "+" + moneyLog.getCash() : "-" + moneyLog.getCash());
        // mView is the root stored by bindViews, so bindViews must precede handleData.
        mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(mView.getContext(), TransactionDetailActivity.class);
                i.putExtra("data", moneyLog);
                mView.getContext().startActivity(i);
            }
        });
    }

}
