/*
 * Binds the views of a DistributionListFragment to its fields. The constructor looks up each view
 * in the given root, and unbind clears the fields again. One binding object serves one target and
 * can be unbound once.
 */
package com.dorrivel.yhwc.ui.fragment.mutual;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivel.yhwc.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DistributionListFragment_ViewBinding implements Unbinder {
  private DistributionListFragment target;

  @UiThread
  public DistributionListFragment_ViewBinding(DistributionListFragment target, View source) {
    this.target = target;

    // Each lookup uses the view id and fails if the view is missing or has another type; the
    // quoted field name is used in that failure message.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.tvMAmount = Utils.findRequiredViewAsType(source, R.id.tv_m_amount, "field 'tvMAmount'", TextView.class);
    target.tvCommission = Utils.findRequiredViewAsType(source, R.id.tv_commission, "field 'tvCommission'", TextView.class);
    target.llCommission = Utils.findRequiredViewAsType(source, R.id.ll_commission, "field 'llCommission'", LinearLayout.class);
    target.rlList = Utils.findRequiredViewAsType(source, R.id.rl_list, "field 'rlList'", RelativeLayout.class);
    target.tvNoOrder = Utils.findRequiredViewAsType(source, R.id.tv_no_order, "field 'tvNoOrder'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DistributionListFragment target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.refresh = null;
    target.tvMAmount = null;
    target.tvCommission = null;
    target.llCommission = null;
    target.rlList = null;
    target.tvNoOrder = null;
  }
}
