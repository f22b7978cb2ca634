/*
 * Butter Knife-style view binding for `CommissionDetailsFragment`. The constructor looks up seven
 * views by id under `source` and assigns them to the fragment's fields. `unbind` nulls those
 * fields and detaches the target, and it may run only once per binding.
 */
package com.dorrivel.yhwc.ui.fragment.mutual;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivel.yhwc.R;

public class CommissionDetailsFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by `unbind`; a null value marks the binding as already released.
   */
  private CommissionDetailsFragment target;

  @UiThread
  public CommissionDetailsFragment_ViewBinding(CommissionDetailsFragment target, View source) {
    this.target = target;

    // `findRequiredViewAsType` fails if the id is absent from `source` or the view is not of the
    // given class; the quoted field name goes into that error message.
    target.tvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tvAll'", TextView.class);
    target.unreceivedGoodsAmount = Utils.findRequiredViewAsType(source, R.id.unreceived_goods_amount, "field 'unreceivedGoodsAmount'", TextView.class);
    target.unreceivedGoodsHead = Utils.findRequiredViewAsType(source, R.id.unreceived_goods_head, "field 'unreceivedGoodsHead'", RelativeLayout.class);
    target.unreceivedGoodsList = Utils.findRequiredViewAsType(source, R.id.unreceived_goods_list, "field 'unreceivedGoodsList'", RecyclerView.class);
    target.completedAmount = Utils.findRequiredViewAsType(source, R.id.completed_amount, "field 'completedAmount'", TextView.class);
    target.completedHead = Utils.findRequiredViewAsType(source, R.id.completed_head, "field 'completedHead'", RelativeLayout.class);
    target.completedList = Utils.findRequiredViewAsType(source, R.id.completed_list, "field 'completedList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommissionDetailsFragment target = this.target;
    // A second call to `unbind` reaches this check and throws instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is detached before the fields are nulled, so the binding no longer holds the
    // fragment.
    this.target = null;

    target.tvAll = null;
    target.unreceivedGoodsAmount = null;
    target.unreceivedGoodsHead = null;
    target.unreceivedGoodsList = null;
    target.completedAmount = null;
    target.completedHead = null;
    target.completedList = null;
  }
}
