package com.dorrivel.yhwc.adapter.item;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivel.yhwc.R;

/**
 * Wires a MyOfferDetailItem to its inflated row. The constructor finds offerList in source and
 * loads offer_titles as a TypedArray. unbind then releases the view field and the target.
 */
public class MyOfferDetailItem_ViewBinding<T extends MyOfferDetailItem> implements Unbinder {
  protected T target;

  @UiThread
  public MyOfferDetailItem_ViewBinding(T target, View source) {
    this.target = target;

    // Throws IllegalStateException if the layout has no offer_list view.
    target.offerList = Utils.findRequiredViewAsType(source, R.id.offer_list, "field 'offerList'", RecyclerView.class);
    target.titles = source.getResources().obtainTypedArray(R.array.offer_titles);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.offerList = null;

    this.target = null;
  }
}
