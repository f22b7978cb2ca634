/*
 * Binds one income record to a row. It picks a display name, then shows the level, amount, time
 * and a payment-kind label. Records with level "3" and rebate type "1" are collapsed to zero size
 * rather than removed.
 */
package com.dorrivel.yhwc.adapter.item;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.base.BaseRvAdapterItem;
import com.dorrivel.yhwc.data.model.response.mutual.Income;
import com.dorrivel.yhwc.util.StringUtils;

public class IncomeItem extends BaseRvAdapterItem<Income> {

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.tv_info)
    TextView tvInfo;

    @Override
    public void convert(Income data, int position) {

        String nickName;

        // The name falls back from the WeChat nickname to the nickname, then to the plain name. An
        // all-digit result is masked with getEllipsesPhone.
        if (!TextUtils.isEmpty(data.wechatNickname))
            nickName = data.wechatNickname;
        else if (!TextUtils.isEmpty(data.nickName)) {
            nickName = data.nickName;
        } else {
            nickName = data.name;
        }

        if (StringUtils.isNumeric(nickName)) {
            nickName = StringUtils.getEllipsesPhone(nickName);
        }

        tvName.setText(nickName);

        String level = data.level;

        // Level "3" shows no level text.
        if (!"3".equals(level))
            tvLevel.setText("(" + level + "级)");
        else
            tvLevel.setText("");

        // An empty or null total shows "+ 0.00"; otherwise the raw string is used, so "12.5" shows
        // "+ 12.5".
        tvAmount.setText("+ " + (TextUtils.isEmpty(data.total) ? "0.00" : data.total));

        tvTime.setText(data.createDate);
        // Only rebateType "1" selects the first label; any other value, including null, selects
        // the second.
        tvInfo.setText("1".equals(data.rebateType) ? "微信支付" : "提货权");

        // Visibility is set on every bind in both directions, because a reused holder may still be
        // collapsed from an earlier record.
        if ("3".equals(data.level) && "1".equals(data.rebateType)) {
            setVisibility(holder, false);
        } else {
            setVisibility(holder, true);
        }
    }

    /**
     * Hiding takes both GONE and zero width and height so the row leaves no gap. Showing restores
     * wrap-content height and match-parent width before the params are reapplied.
     */
    private void setVisibility(RecyclerView.ViewHolder holder, boolean visible) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        if (visible) {
            params.height = RecyclerView.LayoutParams.WRAP_CONTENT;
            params.width = RecyclerView.LayoutParams.MATCH_PARENT;
            holder.itemView.setVisibility(View.VISIBLE);
        } else {
            holder.itemView.setVisibility(View.GONE);
            params.height = 0;
            params.width = 0;
        }
        holder.itemView.setLayoutParams(params);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.rv_item_income;
    }
}
