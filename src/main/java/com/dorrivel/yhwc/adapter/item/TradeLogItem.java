/*
 * Binds one trade-log row: the remark as title, the creation time, and a signed amount whose form
 * depends on the string resource id passed to the constructor.
 */
package com.dorrivel.yhwc.adapter.item;

import android.support.annotation.StringRes;
import android.widget.TextView;

import butterknife.BindView;

import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.base.BaseRvAdapterItem;
import com.dorrivel.yhwc.data.model.response.user.UserLog;

public class TradeLogItem extends BaseRvAdapterItem<UserLog> {

  @BindView(R.id.tv_title)
  TextView tvTitle;
  @BindView(R.id.tv_money)
  TextView tvMoney;
  @BindView(R.id.tv_create_at)
  TextView tvCreateAt;

  private int status;
  public TradeLogItem(@StringRes int status) {
    this.status = status;
  }

  @Override
  protected int getLayoutRes() {
    return R.layout.rv_item_trade_log;
  }

  @Override
  public void convert(UserLog data, int position) {
    tvTitle.setText(data.remark);
    tvCreateAt.setText(data.createdAt);
    // Stays empty unless status is currency, money or credit. For those, type "1" adds a "+"
    // prefix and any other type adds "-" with no space, e.g. type "1" with amount "12.50" gives
    // "+12.50".
    String amountText = "";
    if (status == R.string.currency) {
      amountText = data.type.equals("1") ? "+" + data.amount : "-" + data.amount;
    }else if (status == R.string.money) {
      amountText = data.type.equals("1") ? "+" + data.amount : "-" + data.amount;
    }else if (status == R.string.credit) {
      amountText = data.type.equals("1") ? "+" + data.amount : "-" + data.amount;
    }
    tvMoney.setText(amountText);
  }
}
