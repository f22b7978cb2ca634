/*
 * Connects OrderCreateFragment's annotated fields and click handler to the views under a layout
 * root. The constructor looks up each required view by id, casts it, and stores it into the
 * fragment's field. It also attaches debouncing listeners that forward both order_address and
 * pay_submit clicks to the one target.onClick(View). unbind reverses all of that, clearing the
 * fields and detaching the listeners, and can succeed only once per instance.
 */
package com.dorrivel.yhwc.ui.fragment.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrivel.yhwc.R;

public class OrderCreateFragment_ViewBinding implements Unbinder {
  private OrderCreateFragment target;

  /**
   * These two clickable views are kept so that unbind can remove their listeners after the
   * target's fields are nulled.
   */
  private View orderAddressView;
  private View paySubmitView;

  @UiThread
  public OrderCreateFragment_ViewBinding(final OrderCreateFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from source. The description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.order_address, "field 'orderAddress' and method 'onClick'");
    target.orderAddress = Utils.castView(view, R.id.order_address, "field 'orderAddress'", TextView.class);
    orderAddressView = view;
    // The debouncing listener drops rapid repeat clicks before forwarding. onClick then branches
    // on the view id to tell this view apart from pay_submit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.shopName = Utils.findRequiredViewAsType(source, R.id.shop_name, "field 'shopName'", TextView.class);
    target.productList = Utils.findRequiredViewAsType(source, R.id.product_list, "field 'productList'", RecyclerView.class);
    target.remark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'remark'", EditText.class);
    target.payTotal = Utils.findRequiredViewAsType(source, R.id.pay_total, "field 'payTotal'", TextView.class);
    view = Utils.findRequiredView(source, R.id.pay_submit, "field 'paySubmit' and method 'onClick'");
    target.paySubmit = Utils.castView(view, R.id.pay_submit, "field 'paySubmit'", Button.class);
    paySubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tvTotalPrice, "field 'tvTotalPrice'", TextView.class);
    target.freight = Utils.findRequiredViewAsType(source, R.id.freight, "field 'freight'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderCreateFragment target = this.target;
    // A second unbind fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderAddress = null;
    target.shopName = null;
    target.productList = null;
    target.remark = null;
    target.payTotal = null;
    target.paySubmit = null;
    target.tvTotalPrice = null;
    target.freight = null;

    orderAddressView.setOnClickListener(null);
    orderAddressView = null;
    paySubmitView.setOnClickListener(null);
    paySubmitView = null;
  }
}
