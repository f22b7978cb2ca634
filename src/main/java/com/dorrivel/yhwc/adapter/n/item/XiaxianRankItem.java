/*
 * Fills one row of a ranking list with a person's name and first-level, second-level and total
 * counts. Position decides the look: rows 1 to 3 show a badge image instead of the number, later
 * rows show the position as text, and row 0 shows the model's own ranking value in a highlight
 * color.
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
import com.dorrivel.yhwc.bean.model.response.mutual.XiaXian;
import com.dorrivel.yhwc.util.StringUtils;

public class XiaxianRankItem extends BaseRvAdapterItem<XiaXian.ListBean> {

    @BindView(R.id.rl_top_three)
    RelativeLayout rlTopThree;

    @BindView(R.id.iv_top_three)
    ImageView ivTopThree;

    @BindView(R.id.tv_rank)
    TextView tvRank;

    @BindView(R.id.tv_nickname)
    TextView tvNickname;

    @BindView(R.id.tv_first)
    TextView tvFirst;

    @BindView(R.id.tv_second)
    TextView tvSecond;

    @BindView(R.id.tv_all)
    TextView tvAll;

    @Override
    protected int getLayoutRes() {
        return R.layout.rv_item_xiaxian_rank;
    }

    @Override
    public void convert(XiaXian.ListBean model, int position) {
        // Every branch sets both visibilities because row views are reused. Position 2 hides
        // tvRank, shows the badge container and uses top_2; position 7 shows tvRank and hides the
        // badge.
        if (1 == position) {
            tvRank.setVisibility(View.GONE);
            rlTopThree.setVisibility(View.VISIBLE);
            ivTopThree.setBackgroundResource(R.mipmap.top_1);
        } else if (2 == position){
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
        // The rank text is set even when it is hidden, so position 2 still holds "2". Row 0 goes
        // through the else branch above, so its getRanking text is visible.
        if (position == 0) {
            tvRank.setText(model.getRanking());
        } else {
            tvRank.setText(position + "");
        }
        // The name falls back from WeChat nickname to nick name to plain name. An all-digit value
        // is passed through getEllipsesPhone.
        String str;
        if (!TextUtils.isEmpty(model.getWechat_nickname())) {
            str = model.getWechat_nickname();
        } else if (!TextUtils.isEmpty(model.getNick_name())) {
            str = model.getNick_name();
        } else {
            str = model.getName();
        }
        if (StringUtils.isNumeric(str)) {
            str = StringUtils.getEllipsesPhone(str);
        }
        tvNickname.setText(str);
        tvFirst.setText(model.getOne_level());
        tvSecond.setText(model.getTwo_level());
        tvAll.setText(model.getTotal());
        // Row 0 gets the top color on all five text views, and every other row is set back to the
        // default text color. This clears the highlight when a view that showed row 0 is reused.
        int topColor = Color.parseColor("#9B8200");
        int textColor = Color.parseColor("#333333");
        tvRank.setTextColor(position == 0 ? topColor : textColor);
        tvNickname.setTextColor(position == 0 ? topColor : textColor);
        tvFirst.setTextColor(position == 0 ? topColor : textColor);
        tvSecond.setTextColor(position == 0 ? topColor : textColor);
        tvAll.setTextColor(position == 0 ? topColor : textColor);

    }
}
