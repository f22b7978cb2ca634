/*
 * Fills one row of the shared-article ranking with the rank, the display name, the share count and
 * the read count. Positions 1 to 3 show a badge image in place of the rank text. Row 0 is drawn in
 * gold and every other row in dark gray.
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
import com.dorrivel.yhwc.bean.model.response.mutual.ShareArticleRank;
import com.dorrivel.yhwc.util.StringUtils;

/**
 * 互助里面分享文章的排行榜
 *
 */

public class ShareArticleRankItem extends BaseRvAdapterItem<ShareArticleRank.ListBean> {

    @BindView(R.id.tv_rank)
    TextView tvRank;
    @BindView(R.id.iv_top_three)
    ImageView ivTopThree;
    @BindView(R.id.rl_top_three)
    RelativeLayout rlTopThree;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.tv_share_times)
    TextView tvShareTimes;
    @BindView(R.id.tv_share_read_times)
    TextView tvShareReadTimes;

    @Override
    protected int getLayoutRes() {
        return R.layout.rv_item_share_rank;
    }

    @Override
    public void convert(ShareArticleRank.ListBean data, int position) {
        // Rows 1 to 3 show a badge image instead of the text rank. Row 1 uses top_1 and row 2 uses
        // top_2. Every branch sets both views' visibility because rows are recycled.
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
        // Every row shows the value of getRank; when a badge is visible the text is set but
        // hidden.
        if (position == 0) {
            tvRank.setText(data.getRank());
        } else {
            tvRank.setText(data.getRank());
        }
        // Name fallback order is WeChat nickname, then nick_name, then name. A name that isNumeric
        // accepts is treated like a phone number and formatted with getEllipsesPhone.
        String nickName;
        if (!TextUtils.isEmpty(data.getWechat_nickname()))
            nickName = data.getWechat_nickname();
        else if (!TextUtils.isEmpty(data.getNick_name()))
            nickName = data.getNick_name();
        else
            nickName = data.getName();
        if (StringUtils.isNumeric(nickName))
            nickName = StringUtils.getEllipsesPhone(nickName);
        tvNickname.setText(nickName);
        tvShareTimes.setText(data.getShare_total());
        tvShareReadTimes.setText(data.getRead_total());

        // Colors are set on every bind, not only for row 0, so a recycled view that last showed
        // row 0 does not carry gold text into other rows.
        int golden = Color.parseColor("#9B8200");
        int gray = Color.parseColor("#333333");
        tvRank.setTextColor(position == 0 ? golden : gray);
        tvNickname.setTextColor(position == 0 ? golden : gray);
        tvShareTimes.setTextColor(position == 0 ? golden : gray);
        tvShareReadTimes.setTextColor(position == 0 ? golden : gray);
    }
}
