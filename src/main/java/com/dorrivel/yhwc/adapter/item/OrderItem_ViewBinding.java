/*
 * Binds the ten view fields of an OrderItem to views found under a root view, and clears them
 * again on unbind. The constructor looks up each id under source and casts it to the field's type.
 * Butter Knife's findRequiredViewAsType fails when a view is missing, and the quoted field name
 * appears in its message. Call unbind at most once per binding, because it drops the target
 * reference first.
 */
package com.dorrivel.yhwc.adapter.item;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivel.yhwc.R;

public class OrderItem_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and set to null by unbind. A null value means the bindings are already
   * cleared.
   */
  private OrderItem target;

  @UiThread
  public OrderItem_ViewBinding(OrderItem target, View source) {
    this.target = target;

    target.shopName = Utils.findRequiredViewAsType(source, R.id.shop_name, "field 'shopName'", TextView.class);
    target.orderStatus = Utils.findRequiredViewAsType(source, R.id.order_status, "field 'orderStatus'", TextView.class);
    target.productImage = Utils.findRequiredViewAsType(source, R.id.product_image, "field 'productImage'", ImageView.class);
    target.productName = Utils.findRequiredViewAsType(source, R.id.product_name, "field 'productName'", TextView.class);
    target.llSimpleProduct = Utils.findRequiredViewAsType(source, R.id.ll_simple_product, "field 'llSimpleProduct'", LinearLayout.class);
    target.imageList = Utils.findRequiredViewAsType(source, R.id.image_list, "field 'imageList'", RecyclerView.class);
    target.productCount = Utils.findRequiredViewAsType(source, R.id.product_count, "field 'productCount'", TextView.class);
    target.orderOtherEdit = Utils.findRequiredViewAsType(source, R.id.order_other_edit, "field 'orderOtherEdit'", Button.class);
    target.orderEdit = Utils.findRequiredViewAsType(source, R.id.order_edit, "field 'orderEdit'", Button.class);
    target.orderM = Utils.findRequiredViewAsType(source, R.id.order_m, "field 'orderM'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shopName = null;
    target.orderStatus = null;
    target.productImage = null;
    target.productName = null;
    target.llSimpleProduct = null;
    target.imageList = null;
    target.productCount = null;
    target.orderOtherEdit = null;
    target.orderEdit = null;
    target.orderM = null;
  }
}
