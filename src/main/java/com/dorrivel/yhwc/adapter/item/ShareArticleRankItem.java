/*
 * A row in the article-share ranking list. Positions 1 to 3 swap the rank text for a badge image,
 * and position 0 gets the highlight color on all four texts. The displayed name is the first
 * non-empty of the WeChat nickname, the nick name and the plain name, and an all-digit name is
 * passed through getEllipsesPhone.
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
import com.dorrivel.yhwc.data.model.response.shop.ShareArticleRank;
import com.dorrivel.yhwc.util.StringUtils;

public class ShareArticleRankItem extends BaseRvAdapterItem<ShareArticleRank.ListBean> {

    @BindView(R.id.tv_rank)
    TextView tvRank;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.tv_share_times)
    TextView tvShareTimes;
    @BindView(R.id.tv_share_read_times)
    TextView tvShareReadTimes;
    @BindView(R.id.rl_top_three)
    RelativeLayout rlTopThree;
    @BindView(R.id.iv_top_three)
    ImageView ivTopThree;

    @Override
    public void convert(ShareArticleRank.ListBean item, int pos) {
        // Positions 1, 2 and 3 hide the rank text and show the badge; every other position shows
        // the rank text. Position 1 uses top_1 and position 2 uses top_2.
        if (1 == pos) {
            // Position 0 falls into the else branch, so it shows the plain rank text.
            tvRank.setVisibility(View.GONE);
            rlTopThree.setVisibility(View.VISIBLE);
            ivTopThree.setBackgroundResource(R.mipmap.top_1);
        } else if (2 == pos) {
            tvRank.setVisibility(View.GONE);
            rlTopThree.setVisibility(View.VISIBLE);
            ivTopThree.setBackgroundResource(R.mipmap.top_2);
        } else if (3 == pos) {
            tvRank.setVisibility(View.GONE);
            rlTopThree.setVisibility(View.VISIBLE);
            ivTopThree.setBackgroundResource(R.mipmap.top_3);
        } else {
            tvRank.setVisibility(View.VISIBLE);
            rlTopThree.setVisibility(View.GONE);
        }

        if (pos == 0) {
            // Both branches set the same text, so the rank is set for every position even when its
            // view is hidden.
            tvRank.setText(item.getRank());
        } else {
            tvRank.setText(item.getRank());
        }

        // The fallback order is WeChat nickname, then nick name, then name; the last is used even
        // if empty.
        String nickName = "";
        if (!TextUtils.isEmpty(item.getWechat_nickname())) {
            nickName = item.getWechat_nickname();
        } else if (!TextUtils.isEmpty(item.getNick_name())) {
            nickName = item.getNick_name();
        } else {
            nickName = item.getName();
        }
        // An all-digit name, such as a phone number stored as the name, is shown in the form
        // returned by getEllipsesPhone instead.
        if (StringUtils.isNumeric(nickName)) {
            nickName = StringUtils.getEllipsesPhone(nickName);
        }

        tvNickname.setText(nickName);
        tvShareTimes.setText(item.getShare_total());
        tvShareReadTimes.setText(item.getRead_total());

        int color1 = Color.parseColor("#9B8200");
        int color2 = Color.parseColor("#333333");
        // Position 0 uses #9B8200 for all four texts and every other position uses #333333;
        // recycled views are recolored on every bind.
        tvRank.setTextColor(0 == pos ? color1 : color2);
        tvNickname.setTextColor(0 == pos ? color1 : color2);
        tvShareTimes.setTextColor(0 == pos ? color1 : color2);
        tvShareReadTimes.setTextColor(0 == pos ? color1 : color2);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.rv_item_share_rank;
    }
}
