/*
 * Connects CollectCommodityItem's five view fields to views found by id in an inflated row, and
 * clears them again on unbind. Each lookup requires the view to exist with the expected type, so a
 * layout missing one of these ids fails when the binding is constructed.
 */
package com.dorrivel.yhwc.adapter.item;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivel.yhwc.R;

public class CollectCommodityItem_ViewBinding implements Unbinder {
  private CollectCommodityItem target;

  @UiThread
  public CollectCommodityItem_ViewBinding(CollectCommodityItem target, View source) {
    this.target = target;

    target.collectImg = Utils.findRequiredViewAsType(source, R.id.collect_img, "field 'collectImg'", ImageView.class);
    target.collectName = Utils.findRequiredViewAsType(source, R.id.collect_name, "field 'collectName'", TextView.class);
    target.collectPrice = Utils.findRequiredViewAsType(source, R.id.collect_price, "field 'collectPrice'", TextView.class);
      target.cash_img= Utils.findRequiredViewAsType(source,R.id.cash_img,"field 'cash_img'",ImageView.class);
      target.pick_goods=Utils.findRequiredViewAsType(source,R.id.pick_goods,"field 'pick_goods'",ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectCommodityItem target = this.target;
    // unbind may run only once per binding; a second call throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before its fields are cleared, so this binding no longer
    // holds the item.
    this.target = null;

    target.collectImg = null;
    target.collectName = null;
    target.collectPrice = null;
      target.cash_img=null;
      target.pick_goods=null;
  }
}
