package com.dorrivel.yhwc.adapter.item;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivel.yhwc.R;

/**
 * Attaches an OfferItem to its row view. offerList is found by id and titles is loaded from
 * offer_titles.
 */
public class OfferItem_ViewBinding<T extends OfferItem> implements Unbinder {
  protected T target;

  @UiThread
  public OfferItem_ViewBinding(T target, View source) {
    this.target = target;

    // Throws IllegalStateException if the row has no offer_list view.
    target.offerList = Utils.findRequiredViewAsType(source, R.id.offer_list, "field 'offerList'", RecyclerView.class);
    target.titles = source.getResources().obtainTypedArray(R.array.offer_titles);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a repeated unbind. Only offerList and the target reference are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.offerList = null;

    this.target = null;
  }
}
