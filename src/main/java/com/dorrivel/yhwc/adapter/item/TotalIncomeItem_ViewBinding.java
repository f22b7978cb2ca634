/*
 * Wires the five income TextViews of a TotalIncomeItem to views found by id under a given root,
 * and later clears them. The constructor must run before unbind. unbind nulls each field and the
 * stored target, so a second unbind throws instead of passing silently.
 */
package com.dorrivel.yhwc.adapter.item;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivel.yhwc.R;

public class TotalIncomeItem_ViewBinding implements Unbinder {
  private TotalIncomeItem target;

  @UiThread
  public TotalIncomeItem_ViewBinding(TotalIncomeItem target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not a TextView, so a
    // layout lacking any of these five ids fails at bind time.
    target.tvVip = Utils.findRequiredViewAsType(source, R.id.tv_vip, "field 'tvVip'", TextView.class);
    target.tvRelationship = Utils.findRequiredViewAsType(source, R.id.tv_relationship, "field 'tvRelationship'", TextView.class);
    target.tvIncomeM = Utils.findRequiredViewAsType(source, R.id.tv_income_m, "field 'tvIncomeM'", TextView.class);
    target.tvIncomeCash = Utils.findRequiredViewAsType(source, R.id.tv_income_cash, "field 'tvIncomeCash'", TextView.class);
    target.tvIncomeAll = Utils.findRequiredViewAsType(source, R.id.tv_income_all, "field 'tvIncomeAll'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TotalIncomeItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVip = null;
    target.tvRelationship = null;
    target.tvIncomeM = null;
    target.tvIncomeCash = null;
    target.tvIncomeAll = null;
  }
}
