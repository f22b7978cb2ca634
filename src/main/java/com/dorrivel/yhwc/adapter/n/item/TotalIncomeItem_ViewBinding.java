/*
 * Connects a TotalIncomeItem to its inflated row. The constructor looks up each of the five text
 * views by id and stores them in the item's fields, and unbind sets those fields back to null.
 */
package com.dorrivel.yhwc.adapter.n.item;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivel.yhwc.R;

public class TotalIncomeItem_ViewBinding<T extends TotalIncomeItem> implements Unbinder {
  protected T target;

  @UiThread
  public TotalIncomeItem_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from the source view or has the wrong
    // type. A layout without any of these ids therefore fails at bind time rather than later in
    // convert.
    target.tvVip = Utils.findRequiredViewAsType(source, R.id.tv_vip, "field 'tvVip'", TextView.class);
    target.tvRelationship = Utils.findRequiredViewAsType(source, R.id.tv_relationship, "field 'tvRelationship'", TextView.class);
    target.tvIncomeM = Utils.findRequiredViewAsType(source, R.id.tv_income_m, "field 'tvIncomeM'", TextView.class);
    target.tvIncomeCash = Utils.findRequiredViewAsType(source, R.id.tv_income_cash, "field 'tvIncomeCash'", TextView.class);
    target.tvIncomeAll = Utils.findRequiredViewAsType(source, R.id.tv_income_all, "field 'tvIncomeAll'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call finds target already null and throws, so each binding can be cleared
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvVip = null;
    target.tvRelationship = null;
    target.tvIncomeM = null;
    target.tvIncomeCash = null;
    target.tvIncomeAll = null;

    this.target = null;
  }
}
