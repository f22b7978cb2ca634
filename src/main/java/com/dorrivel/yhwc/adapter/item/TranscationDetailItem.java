/*
 * Renders one labelled row of a transaction detail list, where each list element is a string
 * resource id naming the row. convert switches on that id, sets the label and hands the value to a
 * helper. Every helper reads the same TradeLog, currency resource id and withdrawal flag kept from
 * the constructor. getOrderNo serves both the order-number row and the remark row.
 */
package com.dorrivel.yhwc.adapter.item;

import android.support.annotation.StringRes;
import android.widget.TextView;

import butterknife.BindView;

import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.base.BaseRvAdapterItem;
import com.dorrivel.yhwc.data.model.response.user.TradeLog;
import com.dorrivel.yhwc.util.StringUtils;

import java.util.List;

public class TranscationDetailItem extends BaseRvAdapterItem<Integer> {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.desc)
    TextView desc;
    private int resId;
    private boolean isWithDraw;

    private TradeLog mTradeLog;
    public TranscationDetailItem(@StringRes int resId, TradeLog tradeLog,
                                 boolean isWithDraw, List<Integer> titleList) {
        this.resId = resId;
        this.mTradeLog = tradeLog;
        this.isWithDraw =isWithDraw;
        this.titleList = titleList;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.rv_item_transcation_detail;
    }

    private List<Integer> titleList;
    @Override
    public void convert(Integer data, int position) {
        // An id matched by no case leaves both title and desc untouched.
        switch (data) {
            case R.string.tab_type:
                title.setText(data);
                setType();
                break;

            case R.string.tab_trade_num:
                title.setText(data);
                desc.setText(getOrderNo());
                break;

            case R.string.tab_out_price:
                // This row's label is not the resource but a literal chosen by log type: "1" gives
                // the incoming-amount label, any other type gives the outgoing one.
                title.setText(mTradeLog.type.equals("1") ? "入账金额(¥)" : "出账金额(¥)");
                setAmount();
                break;
            case R.string.tab_balance:
                title.setText(data);
                desc.setText(mTradeLog.endingBalance);
                break;

            case R.string.tab_remark:
                title.setText(data);
                setRemark();
                break;

            case R.string.tab_time:
                title.setText(data);
                desc.setText(mTradeLog.createdAt);
                break;
        }
    }

    private void setAmount() {
        String amount = "";
        // Picks the TradeLog field by currency: currency shows amount, money shows cash and credit
        // shows credit, each with a sign and a space, e.g. type "2" with cash "30" gives "- 30".
        // Any other resId shows an empty string.
        switch (resId) {
            case R.string.currency:
                amount = mTradeLog.type.equals("1") ? "+ "+mTradeLog.amount : "- "+mTradeLog.amount;
                break;
            case R.string.money:
                amount = mTradeLog.type.equals("1") ? "+ "+mTradeLog.cash : "- "+mTradeLog.cash;
                break;
            case R.string.credit:
                amount = mTradeLog.type.equals("1") ? "+ "+mTradeLog.credit : "- "+mTradeLog.credit;
                break;
        }
        desc.setText(amount);
    }

    private void setType() {
        if (isWithDraw) {
            desc.setText(mTradeLog.name);
        }else {
            desc.setText(mTradeLog.event);
        }
    }

    /**
     * Entries named "现金提现" use serialNumber only. Others use orderNo, then chargeNo, and return an
     * empty string when neither is set.
     */
    private String getOrderNo() {
        if (mTradeLog.name.equals("现金提现")) {
            return !StringUtils.isEmpty(mTradeLog.serialNumber) ? mTradeLog.serialNumber : "";
        }else {
            if (!StringUtils.isEmpty(mTradeLog.orderNo)) {
                return mTradeLog.orderNo;
            }else if (!StringUtils.isEmpty(mTradeLog.chargeNo)) {
                return mTradeLog.chargeNo;
            }else {
                return "";
            }
        }
    }

    private void setRemark() {
        // For money logs an empty order number replaces the remark with "申请中". Other currencies
        // always show the remark.
        if (resId == R.string.money) {
            if (StringUtils.isEmpty(getOrderNo())) {
                desc.setText("申请中");
            }else {
                desc.setText(mTradeLog.remark);
            }
        }else {
            desc.setText(mTradeLog.remark);
        }
    }
}
