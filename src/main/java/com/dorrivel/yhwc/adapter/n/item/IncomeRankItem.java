/*
 * Fills one row of an income ranking list with a rank marker, display name and rebate amount. Rows
 * 1 to 3 swap the rank number for a medal image, row 0 shows the ranking value carried in its data
 * and is drawn in the golden color, and every other row shows its own position as the rank.
 */
package com.dorrivel.yhwc.adapter.n.item;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.base.n.BaseRvAdapterItem;
import com.dorrivel.yhwc.bean.model.response.mutual.IncomeRank;
import com.dorrivel.yhwc.util.StringUtils;

public class IncomeRankItem extends BaseRvAdapterItem<IncomeRank.ListBean>{

    @BindView(R.id.rl_top_three)
    RelativeLayout rlTopThree;
    @BindView(R.id.iv_top_three)
    ImageView ivTopThree;
    @BindView(R.id.tv_rank)
    TextView tvRank;
    @BindView(R.id.tv_num)
    TextView tvIncome;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;

    @Override
    protected int getLayoutRes() {
        return R.layout.rv_item_income_rank;
    }

    @Override
    public void convert(IncomeRank.ListBean income, int position) {
        // Each branch sets both tvRank and rlTopThree visibility, since a reused view may still
        // carry the other state from a previous position.
        if (1 == position) {
            tvRank.setVisibility(View.GONE);
            rlTopThree.setVisibility(View.VISIBLE);
            ivTopThree.setBackgroundResource(R.mipmap.top_1);
        } else if (2 == position) {
            tvRank.setVisibility(View.GONE);
            rlTopThree.setVisibility(View.VISIBLE);
            ivTopThree.setBackgroundResource(R.mipmap.top_2);
        } else if (3 == position) {
            tvRank.setVisibility(View.GONE);
            rlTopThree.setVisibility(View.VISIBLE);
            ivTopThree.setBackgroundResource(R.mipmap.top_3);
        } else {
            tvRank.setVisibility(View.VISIBLE);
            rlTopThree.setVisibility(View.GONE);
        }
        if (0 == position) {
            tvRank.setText(income.getRanking());
        } else {
            // For rows 1 to 3 the text is set but hidden behind the medal; row 7 shows "7".
            tvRank.setText("" + position);
        }

        String nickName;
        // Same fallback as the income list: wechat nickname, then nick name, then name, with an
        // all-digit result masked through getEllipsesPhone.
        if (!TextUtils.isEmpty(income.getWechat_nickname())) {
            nickName = income.getWechat_nickname();
        } else if (!TextUtils.isEmpty(income.getNick_name())) {
            nickName = income.getNick_name();
        } else {
            nickName = income.getName();
        }
        if (StringUtils.isNumeric(nickName)) {
            nickName = StringUtils.getEllipsesPhone(nickName);
        }

        tvNickname.setText(nickName);
        tvIncome.setText(income.getRebate());

        int golden = Color.parseColor("#9B8200");
        int gray = Color.parseColor("#333333");

        // Colors are set on every bind, not only for row 0, so a reused row never keeps the golden
        // color.
        tvRank.setTextColor(0 == position ? golden : gray);
        tvNickname.setTextColor(0 == position ? golden : gray);
    }
}
