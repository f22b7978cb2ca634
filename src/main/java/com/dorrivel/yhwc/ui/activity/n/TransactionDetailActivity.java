/*
 * Shows one transaction record, passed as JSON in the "data" extra. The "show_type" extra picks
 * its ledger: the currency, money or credit string resource id. init parses the record and sets
 * the toolbar title only when JSON is present, then showView fills amount, direction, time, type,
 * balance, reference number and remark. The "withdraw" extra makes the type line show the record's
 * name instead of its event.
 */
package com.dorrivel.yhwc.ui.activity.n;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.base.n.BaseActivity;
import com.dorrivel.yhwc.bean.model.response.mutual.TradeLog;
import com.dorrivel.yhwc.util.GsonUtil;
import com.dorrivel.yhwc.util.StringUtils;

public class TransactionDetailActivity extends BaseActivity {

  public static final String DATA = "data";
  public static final String SHOW_TYPE = "show_type";

  @BindView(R.id.tv_amount)
  TextView tvAmount;
  @BindView(R.id.tv_in_out)
  TextView tvInOut;
  @BindView(R.id.tv_time)
  TextView tvTime;
  @BindView(R.id.tv_type)
  TextView tvType;
  @BindView(R.id.tv_balance)
  TextView tvBalance;
  @BindView(R.id.tv_order_no)
  TextView tvOrderNo;
  @BindView(R.id.tv_remark)
  TextView tvRemark;
  @BindView(R.id.toolbar_title)
  TextView tvToolbarTitle;
  @BindView(R.id.tv_order_no_title)
  TextView tvOrderNoTitle;
  @BindView(R.id.v_line)
  View vLine;


  /**
   * Defaults to 0 when the extra is missing. 0 matches none of the three ledgers, so the toolbar
   * keeps its layout title and the amount stays empty.
   */
  private int resId = 0;
  private boolean isWithDraw = false;
  private TradeLog mTradeLog;

  @Override
  protected void init() {
    resId = getIntent().getIntExtra(SHOW_TYPE, 0);
    String json = getIntent().getStringExtra(DATA);
    isWithDraw = getIntent().getBooleanExtra("withdraw", false);
    if (!TextUtils.isEmpty(json)) {
      mTradeLog = GsonUtil.fromJson(json, TradeLog.class);
      if (resId == R.string.currency) {
        tvToolbarTitle.setText("M券明细");
      } else if (resId == R.string.money) {
        tvToolbarTitle.setText("现金明细");
      } else if (resId == R.string.credit) {
        tvToolbarTitle.setText("易呗明细");
      }
      showView();
    }
  }

  private void showView() {
    String amount = "";
    String orderId = "";
    // Type "1" means incoming and gets a plus sign; any other type gets a minus. The figure comes
    // from amount, cash or credit by ledger, e.g. money with type "2" and cash "30" shows "- 30".
    if (resId == R.string.currency) {
      if (mTradeLog.type.equals("1")) {
        amount = "+ " + mTradeLog.amount;
      } else {
        amount = "- " + mTradeLog.amount;
      }
    } else if (resId == R.string.money) {
      if (mTradeLog.type.equals("1")) {
        amount = "+ " + mTradeLog.cash;
      } else {
        amount = "- " + mTradeLog.cash;
      }
    } else if (resId == R.string.credit) {
      if (mTradeLog.type.equals("1")) {
        amount = "+ " + mTradeLog.credit;
      } else {
        amount = "- " + mTradeLog.credit;
      }
      // Credit records never show a reference number, so both its title and value are hidden.
      tvOrderNoTitle.setVisibility(View.GONE);
      tvOrderNo.setVisibility(View.GONE);
    }
    // Cash withdrawals (现金提现) use the serial number as the reference. Other events prefer orderNo,
    // then chargeNo, and leave it empty if both are blank.
    if(mTradeLog.event.equals("现金提现")){
      if(!StringUtils.isEmpty(mTradeLog.serialNumber)){
        orderId = mTradeLog.serialNumber;
      }
    }else{
      if(!StringUtils.isEmpty(mTradeLog.orderNo)){
        orderId = mTradeLog.orderNo;
      }else if(!StringUtils.isEmpty(mTradeLog.chargeNo)){
        orderId = mTradeLog.chargeNo;
      }
    }
    tvAmount.setText(amount);
    tvInOut.setText(mTradeLog.type.equals("1") ? "入账金额(¥)" : "出账金额(¥)");
    tvTime.setText(mTradeLog.createdAt);
    if (isWithDraw) {
      tvType.setText(mTradeLog.name);
    } else {
      tvType.setText(mTradeLog.event);
    }
    tvBalance.setText(mTradeLog.endingBalance);
    int visiable = StringUtils.isEmpty(orderId) ?
        View.GONE :
        View.VISIBLE;
    // Only for the money ledger does the reference row follow whether a reference was found. With
    // no reference, the remark reads 申请中 (application pending) in place of the stored remark.
    if (resId == R.string.money) {
      tvOrderNo.setVisibility(visiable);
      tvOrderNoTitle.setVisibility(visiable);
      if(StringUtils.isEmpty(orderId)){
        tvRemark.setText("申请中");
      }else{
        tvRemark.setText(mTradeLog.remark);
      }
    } else {
      tvRemark.setText(mTradeLog.remark);
    }
    // Set even when hidden; an empty reference gives an empty label.
    tvOrderNo.setText(orderId);
  }
  @Override
  protected void initEvent() {
  }

  @Override
  protected int getLayoutRes() {
    return R.layout.activity_transaction_detail;
  }
}
