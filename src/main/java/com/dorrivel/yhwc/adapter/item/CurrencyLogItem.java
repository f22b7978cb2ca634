/*
 * Cash-log row showing the remark, the time, a signed amount and a counterparty line. Tapping the
 * row opens TransactionDetailActivity with the whole log under "data".
 */
package com.dorrivel.yhwc.adapter.item;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.adapter.base.AdapterItem;
import com.dorrivel.yhwc.bean.CurrencyLog;
import com.dorrivel.yhwc.ui.activity.n.TransactionDetailActivity;

/**
 * 现金Item
 */
public class CurrencyLogItem implements AdapterItem<CurrencyLog> {
    @BindView(R.id.remark)
    TextView remark;
    @BindView(R.id.create_at)
    TextView createAt;
    @BindView(R.id.currency)
    TextView currency;
    @BindView(R.id.corporation_name)
    TextView corporationName;
    private View mView;

    @Override
    public int getLayoutResId() {
        return R.layout.rv_item_currency_log;
    }

    @Override
    public void bindViews(View root) {
        mView = root;
    }

    @Override
    public void handleData(final CurrencyLog currencyLog, int position) {
        remark.setText(currencyLog.getRemark());
        createAt.setText(currencyLog.getCreatedAt());
        // Type "1" is prefixed "+" and every other type "-". For example, amount "50" with type
        // "1" shows "+50". getType() must not be null.
        currency.setText(currencyLog.getType().equals("1") ? "+" + currencyLog.getAmount() : "-" + currencyLog.getAmount());
        // The counterparty line is hidden only for the remark "现金充值". getRemark() must not be
        // null.
        if (currencyLog.getRemark().equals("现金充值")) {
            corporationName.setVisibility(View.GONE);
        } else {
            corporationName.setVisibility(View.VISIBLE);
        }
        // The label is chosen by type even when the line is hidden: "来源：" for type "1" and "收款方："
        // otherwise.
        if (currencyLog.getType().equals("1")) {
            corporationName.setText("来源：" + currencyLog.getCorporationName());
        } else {
            corporationName.setText("收款方：" + currencyLog.getCorporationName());
        }
        // mView comes from bindViews, which must run before handleData.
        mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(mView.getContext(), TransactionDetailActivity.class);
                i.putExtra("data", currencyLog);
                mView.getContext().startActivity(i);
            }
        });
    }


}
