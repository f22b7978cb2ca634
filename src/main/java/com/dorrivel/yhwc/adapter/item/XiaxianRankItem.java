/*
 * Binds one ranking row. Position 0 holds the current user's own entry, drawn in a highlight color
 * with the rank taken from the data. Positions 1 to 3 swap the text rank for a medal image, and
 * later rows show their position as the rank.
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
import com.dorrivel.yhwc.data.model.response.mutual.XiaXian;
import com.dorrivel.yhwc.util.StringUtils;

public class XiaxianRankItem extends BaseRvAdapterItem<XiaXian.ListBean> {

  @BindView(R.id.tv_rank)
  TextView tvRank;
  @BindView(R.id.iv_top_three)
  ImageView ivTopThree;
  @BindView(R.id.tv_nickname)
  TextView tvNickname;
  @BindView(R.id.tv_second)
  TextView tvSecond;
  @BindView(R.id.tv_first)
  TextView tvFirst;
  @BindView(R.id.tv_all)
  TextView tvAll;
  @BindView(R.id.rl_top_three)
  RelativeLayout rlTopThree;

  @Override
  protected int getLayoutRes() {
    return R.layout.rv_item_xiaxian_rank;
  }

  @Override
  public void convert(XiaXian.ListBean data, int position) {
    // Visibility is set in every branch so recycled rows keep no stale medal or hidden rank. For
    // example, position 2 hides tvRank and shows top_2, while position 5 shows "5" and hides the
    // image. Position 0 falls to the last branch and shows text.
    if (1 == position){
      tvRank.setVisibility(View.GONE);
      rlTopThree.setVisibility(View.VISIBLE);
      ivTopThree.setBackgroundResource(R.mipmap.top_1);
    }else if (2 == position){
      tvRank.setVisibility(View.GONE);
      rlTopThree.setVisibility(View.VISIBLE);
      ivTopThree.setBackgroundResource(R.mipmap.top_2);
    }else if (3 == position){
      tvRank.setVisibility(View.GONE);
      rlTopThree.setVisibility(View.VISIBLE);
      ivTopThree.setBackgroundResource(R.mipmap.top_3);
    }else {
      tvRank.setVisibility(View.VISIBLE);
      rlTopThree.setVisibility(View.GONE);
    }
    if (0 == position){
      tvRank.setText(data.getRanking());// 自己排名
    }else {
      tvRank.setText(String.valueOf(position));
    }

    String name;
    // The display name prefers the WeChat nickname, then nick_name, then name, skipping empty
    // values.
    if (!TextUtils.isEmpty(data.getWechat_nickname())) {// 昵称
      name = data.getWechat_nickname();
    } else {
      if (!TextUtils.isEmpty(data.getNick_name())) {
        name = data.getNick_name();
      } else {
        name = data.getName();
      }
    }

    // A purely numeric name is passed through getEllipsesPhone before display.
    if (StringUtils.isNumeric(name)) {
      name = StringUtils.getEllipsesPhone(name);
    }
    tvNickname.setText(name);
    tvFirst.setText(data.getOne_level());
    tvSecond.setText(data.getTwo_level());
    tvAll.setText(data.getTotal());

    // Colors are applied to all five text views on every bind, so a row reused after showing
    // position 0 drops the highlight.
    int activeColor = Color.parseColor("#9B8200");
    int common = Color.parseColor("#333333");
    tvRank.setTextColor(position == 0 ? activeColor : common);
    tvNickname.setTextColor(position == 0 ? activeColor : common);
    tvSecond.setTextColor(position == 0 ? activeColor : common);
    tvFirst.setTextColor(position == 0 ? activeColor : common);
    tvAll.setTextColor(position == 0 ? activeColor : common);
  }

}
