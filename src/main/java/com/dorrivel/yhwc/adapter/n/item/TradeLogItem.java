/*
 * Fills one list row with a trade log entry and opens TransactionDetailActivity when the row is
 * tapped. The status given to the constructor picks which amount field is shown and is passed on
 * to the detail screen.
 */
package com.dorrivel.yhwc.adapter.n.item;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.base.n.BaseRvAdapterItem;
import com.dorrivel.yhwc.bean.model.response.mutual.TradeLog;
import com.dorrivel.yhwc.ui.activity.n.TransactionDetailActivity;
import com.dorrivel.yhwc.util.GsonUtil;

public class TradeLogItem extends BaseRvAdapterItem<TradeLog> {

    /**
     * Holds one of the R.string ids currency, money or credit, compared as a plain int rather than
     * as text.
     */
    private int status;
    private String credit;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.tv_create_at)
    TextView tvCreateAt;

    @BindView(R.id.tv_money)
    TextView tvMoney;

    public TradeLogItem(int status, String credit) {
        this.status = status;
        this.credit = credit;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.rv_item_trade_log;
    }

    @Override
    public void convert(final TradeLog model, int position) {
        tvTitle.setText(model.event);
        tvCreateAt.setText(model.createdAt);
        String str = "";
        // Type "1" gets a plus sign and any other type a minus, so type "2" with amount "5.00"
        // shows "-5.00". A status matching none of the three ids leaves the text empty.
        if (status == R.string.currency) {
            if (model.type.equals("1")) {
                str = "+" + model.amount;
            } else {
                str = "-" + model.amount;
            }
        } else if (status == R.string.money) {
            if (model.type.equals("1")) {
                str = "+" + model.cash;
            } else {
                str = "-" + model.cash;
            }
        } else if (status == R.string.credit) {
            if (model.type.equals("1")) {
                str = "+" + model.credit;
            } else {
                str = "-" + model.credit;
            }
            // Overwrites the model's ending balance with the constructor's credit before the click
            // listener serializes the model, so the detail screen receives that value.
            model.endingBalance = credit;
        }
        tvMoney.setText(str);
        // The listener captures this row's model and replaces any listener left on the reused row
        // view.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(tvTitle.getContext(), TransactionDetailActivity.class);
                intent.putExtra("show_type", status);
                intent.putExtra("data", GsonUtil.toJson(model));
                tvTitle.getContext().startActivity(intent);
            }
        });

    }
}
