/*
 * Binds ParentCartItem's shop checkbox, shop name and nested cart list to views under a root view,
 * and releases all three on unbind. A missing required id fails with the quoted field name in the
 * message.
 */
package com.dorrivel.yhwc.adapter.item;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivel.yhwc.R;

public class ParentCartItem_ViewBinding implements Unbinder {
  private ParentCartItem target;

  @UiThread
  public ParentCartItem_ViewBinding(ParentCartItem target, View source) {
    this.target = target;

    target.selectShop = Utils.findRequiredViewAsType(source, R.id.select_shop, "field 'selectShop'", CheckBox.class);
    target.shopName = Utils.findRequiredViewAsType(source, R.id.shop_name, "field 'shopName'", TextView.class);
    target.carList = Utils.findRequiredViewAsType(source, R.id.car_list, "field 'carList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ParentCartItem target = this.target;
    // A second unbind finds the target already null and throws, so the fields are never cleared
    // twice through one binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.selectShop = null;
    target.shopName = null;
    target.carList = null;
  }
}
