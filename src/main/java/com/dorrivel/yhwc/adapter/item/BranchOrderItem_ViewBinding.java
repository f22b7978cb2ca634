/*
 * Binds the seven views of a BranchOrderItem row by id and loads its four format strings from
 * resources. The strings are read once per binding, through the row view's context. `unbind`
 * clears the view fields and leaves the string fields as they are. Every lookup must succeed for
 * the row to be built.
 */
package com.dorrivel.yhwc.adapter.item;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivel.yhwc.R;

public class BranchOrderItem_ViewBinding implements Unbinder {
  private BranchOrderItem target;

  @UiThread
  public BranchOrderItem_ViewBinding(BranchOrderItem target, View source) {
    this.target = target;

    // Each lookup throws if the layout lacks the id or holds a different view type, so the layout
    // and these fields must stay in step.
    target.branchOrderNum = Utils.findRequiredViewAsType(source, R.id.branch_order_num, "field 'branchOrderNum'", TextView.class);
    target.branchOrderWay = Utils.findRequiredViewAsType(source, R.id.branch_order_way, "field 'branchOrderWay'", TextView.class);
    target.branchOrderTermsPayment = Utils.findRequiredViewAsType(source, R.id.branch_order_terms_payment, "field 'branchOrderTermsPayment'", TextView.class);
    target.branchOrderMoney = Utils.findRequiredViewAsType(source, R.id.branch_order_money, "field 'branchOrderMoney'", TextView.class);
    target.branchOrderBuyerName = Utils.findRequiredViewAsType(source, R.id.branch_order_buyer_name, "field 'branchOrderBuyerName'", TextView.class);
    target.branchOrderCardName = Utils.findRequiredViewAsType(source, R.id.branch_order_card_name, "field 'branchOrderCardName'", TextView.class);
    target.branchOrderItem = Utils.findRequiredViewAsType(source, R.id.branch_order_item, "field 'branchOrderItem'", LinearLayout.class);

    // Resources are taken from the row view's context, so the strings follow that context's
    // configuration, such as its locale.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.branchOrderSN = res.getString(R.string.branch_order_sn);
    target.branchOrderAmount = res.getString(R.string.branch_order_amount);
    target.branchOrderBuyerNameStr = res.getString(R.string.branch_order_buyer_name);
    target.branchOrderCardNameStr = res.getString(R.string.branch_order_card_name);
  }

  @Override
  @CallSuper
  public void unbind() {
    BranchOrderItem target = this.target;
    // Guards against unbinding twice; `target` is nulled right after.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view references are released; the pattern strings need no cleanup.
    target.branchOrderNum = null;
    target.branchOrderWay = null;
    target.branchOrderTermsPayment = null;
    target.branchOrderMoney = null;
    target.branchOrderBuyerName = null;
    target.branchOrderCardName = null;
    target.branchOrderItem = null;
  }
}
