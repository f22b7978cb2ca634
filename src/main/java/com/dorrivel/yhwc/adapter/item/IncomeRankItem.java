/*
 * Binds one row of an income ranking list. Position 0 is the user's own row: it shows the ranking
 * taken from the data and uses the highlight color. Positions 1 to 3 show a medal image instead of
 * a number, and later positions show the adapter position as the rank.
 */
package com.dorrivel.yhwc.adapter.item;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.base.BaseRvAdapterItem;
import com.dorrivel.yhwc.data.model.response.mutual.IncomeRank;
import com.dorrivel.yhwc.util.StringUtils;

public class IncomeRankItem extends BaseRvAdapterItem<IncomeRank.ListBean> {

    @BindView(R.id.tv_rank)
    TextView tvRank;

    @BindView(R.id.rl_top_three)
    RelativeLayout rlTopThree;
    @BindView(R.id.iv_top_three)
    ImageView ivTopThree;

    @BindView(R.id.tv_num)
    TextView tvIncome;

    @BindView(R.id.tv_nickname)
    TextView tvNickname;

    @Override
    public void convert(IncomeRank.ListBean data, int position) {
        // Position 0 falls to the final else, so its rank text stays visible and shows the ranking
        // from the data.
        if (position == 1) {
            tvRank.setVisibility(View.GONE);
            rlTopThree.setVisibility(View.VISIBLE);
            ivTopThree.setBackgroundResource(R.mipmap.top_1);
        } else if (position == 2) {
            tvRank.setVisibility(View.GONE);
            rlTopThree.setVisibility(View.VISIBLE);
            ivTopThree.setBackgroundResource(R.mipmap.top_2);
        } else if (position == 3) {
            tvRank.setVisibility(View.GONE);
            rlTopThree.setVisibility(View.VISIBLE);
            ivTopThree.setBackgroundResource(R.mipmap.top_3);
        } else {
            tvRank.setVisibility(View.VISIBLE);
            rlTopThree.setVisibility(View.GONE);
        }
        // 第 0 项显示自己的排名
        if (position == 0) {
            tvRank.setText(data.getRanking());
        } else {
            // The rank shown is the adapter position itself; for example position 7 shows "7". For
            // positions 1 to 3 this text is set but hidden behind the medal.
            tvRank.setText("" + position);
        }
        // name
        String nickName;

        // Same name fallback as the income rows: WeChat nickname, then nickname, then name, with
        // all-digit names masked.
        if (!TextUtils.isEmpty(data.getWechat_nickname()))
            nickName = data.getWechat_nickname();
        else if (!TextUtils.isEmpty(data.getNick_name())) {
            nickName = data.getNick_name();
        } else {
            nickName = data.getName();
        }

        if (StringUtils.isNumeric(nickName)) {
            nickName = StringUtils.getEllipsesPhone(nickName);
        }

        tvNickname.setText(nickName);

        // num
        tvIncome.setText(data.getRebate());

        // color
        int ownRowColor = Color.parseColor("#9B8200");
        // Both text colors are set on every bind, so a reused holder does not keep the highlight
        // from position 0.
        int otherRowColor = Color.parseColor("#333333");
        // Only the user's own row at position 0 gets ownRowColor.
        tvRank.setTextColor(position == 0 ? ownRowColor : otherRowColor);
        tvNickname.setTextColor(position == 0 ? ownRowColor : otherRowColor);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.rv_item_income_rank;
    }
}
