/*
 * Fills one income record row with a display name, an optional level tag, the amount, the time and
 * the payment kind, and collapses the row for level "3" records whose rebateType is "1".
 */
package com.dorrivel.yhwc.adapter.n.item;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.base.n.BaseRvAdapterItem;
import com.dorrivel.yhwc.bean.model.response.mutual.Income;
import com.dorrivel.yhwc.util.StringUtils;

public class IncomeItem extends BaseRvAdapterItem<Income> {

    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_info)
    TextView tvInfo;
    @BindView(R.id.tv_name)
    TextView tvName;

    @Override
    protected int getLayoutRes() {
        return R.layout.rv_item_income;
    }

    @Override
    public void convert(Income income, int position) {
        String nickName;
        // The name falls back from wechatNickname to nickName to name, taking the first non-empty
        // one; an all-digit result is passed through StringUtils.getEllipsesPhone before display.
        if (!TextUtils.isEmpty(income.wechatNickname)) {
            nickName = income.wechatNickname;
        } else if (!TextUtils.isEmpty(income.nickName)) {
            nickName = income.nickName;
        } else {
            nickName = income.name;
        }

        if (StringUtils.isNumeric(nickName)) {
            nickName = StringUtils.getEllipsesPhone(nickName);
        }

        tvName.setText(nickName);
        String level = income.level;
        // Level "2" shows as "(2级)"; level "3" shows no tag.
        if (!"3".equals(level)) {
            String levelStr = "(" + level + "级)";
            tvLevel.setText(levelStr);
        } else {
            tvLevel.setText("");
        }
        tvAmount.setText(
                new StringBuilder().append("+ ").append(TextUtils.isEmpty(income.total) ? "0.00" : income.total).toString());
        tvTime.setText(income.createDate);

        tvInfo.setText("1".equals(income.rebateType) ? "微信支付" : "M券");

        if ("3".equals(income.level) && "1".equals(income.rebateType)) {
            setVisibility(holder, false);
        } else {
            setVisibility(holder, true);
        }
    }

    /**
     * Hiding sets GONE and zero size; showing must restore WRAP_CONTENT height and MATCH_PARENT
     * width, because the same item view is reused for other records and would otherwise keep the
     * zero size from a hidden one.
     */
    private void setVisibility(RecyclerView.ViewHolder holder, boolean isVisible) {
        RecyclerView.LayoutParams param = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        if (isVisible) {
            param.height = RecyclerView.LayoutParams.WRAP_CONTENT;
            param.width = RecyclerView.LayoutParams.MATCH_PARENT;
            holder.itemView.setVisibility(View.VISIBLE);
        } else {
            holder.itemView.setVisibility(View.GONE);
            param.height = 0;
            param.width = 0;
        }
        holder.itemView.setLayoutParams(param);
    }
}
