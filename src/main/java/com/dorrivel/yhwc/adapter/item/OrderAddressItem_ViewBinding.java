package com.dorrivel.yhwc.adapter.item;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivel.yhwc.R;

/**
 * Binds the three address TextViews of an OrderAddressItem from its row view. Each lookup throws
 * IllegalStateException if its id is missing from the layout. unbind nulls those fields and the
 * target reference.
 */
public class OrderAddressItem_ViewBinding<T extends OrderAddressItem> implements Unbinder {
  protected T target;

  @UiThread
  public OrderAddressItem_ViewBinding(T target, View source) {
    this.target = target;

    target.orAddName = Utils.findRequiredViewAsType(source, R.id.or_add_name, "field 'orAddName'", TextView.class);
    target.orAddPhone = Utils.findRequiredViewAsType(source, R.id.or_add_phone, "field 'orAddPhone'", TextView.class);
    target.orAddAddress = Utils.findRequiredViewAsType(source, R.id.or_add_address, "field 'orAddAddress'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a further call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields drops the item's references to the row views.
    target.orAddName = null;
    target.orAddPhone = null;
    target.orAddAddress = null;

    this.target = null;
  }
}
