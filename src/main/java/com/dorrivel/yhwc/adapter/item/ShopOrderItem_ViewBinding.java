/*
 * Connects a ShopOrderItem to its inflated row view and string resources. The constructor looks up
 * every required view by id and casts it to its field type, failing at bind time if a view is
 * missing or of the wrong type. It attaches a debounced click listener to each of the two action
 * buttons, forwarding to target.onViewClicked, and reads the two format strings from the row's
 * resources. unbind nulls every view field and removes the button listeners. A second unbind
 * throws because the target has already been cleared.
 */
package com.dorrivel.yhwc.adapter.item;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrivel.yhwc.R;

public class ShopOrderItem_ViewBinding implements Unbinder {
  private ShopOrderItem target;

  /**
   * The button views are kept separately so unbind can remove their click listeners after the
   * target's fields have been nulled.
   */
  private View rightBtnView;
  private View leftBtnView;

  @UiThread
  public ShopOrderItem_ViewBinding(final ShopOrderItem target, View source) {
    this.target = target;

    target.shopName = Utils.findRequiredViewAsType(source, R.id.shop_name, "field 'shopName'", TextView.class);
    target.orderStatus = Utils.findRequiredViewAsType(source, R.id.order_status, "field 'orderStatus'", TextView.class);
    target.productImage = Utils.findRequiredViewAsType(source, R.id.product_image, "field 'productImage'", ImageView.class);
    target.productName = Utils.findRequiredViewAsType(source, R.id.product_name, "field 'productName'", TextView.class);
    target.productCount = Utils.findRequiredViewAsType(source, R.id.product_count, "field 'productCount'", TextView.class);
    target.realPayAmount = Utils.findRequiredViewAsType(source, R.id.real_pay_amount, "field 'realPayAmount'", TextView.class);
    View view;
    // The view is fetched uncast first because the same instance also receives the click listener.
    view = Utils.findRequiredView(source, R.id.right_btn, "field 'rightBtn' and method 'onViewClicked'");
    target.rightBtn = Utils.castView(view, R.id.right_btn, "field 'rightBtn'", Button.class);
    rightBtnView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been dispatched,
    // so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.left_btn, "field 'leftBtn' and method 'onViewClicked'");
    target.leftBtn = Utils.castView(view, R.id.left_btn, "field 'leftBtn'", Button.class);
    leftBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.btnLayout = Utils.findRequiredViewAsType(source, R.id.btn_layout, "field 'btnLayout'", LinearLayout.class);
    target.llSimpleProduct = Utils.findRequiredViewAsType(source, R.id.ll_simple_product, "field 'llSimpleProduct'", RelativeLayout.class);
    target.itemImageList = Utils.findRequiredViewAsType(source, R.id.item_image_list, "field 'itemImageList'", RecyclerView.class);

    // The strings are read once at bind time from the row view's context and are not refreshed on
    // later binds.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.formatPaymentAmount = res.getString(R.string.format_payment_amount);
    target.formatYuanUnit = res.getString(R.string.yuan_unit);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopOrderItem target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shopName = null;
    target.orderStatus = null;
    target.productImage = null;
    target.productName = null;
    target.productCount = null;
    target.realPayAmount = null;
    target.rightBtn = null;
    target.leftBtn = null;
    target.btnLayout = null;
    target.llSimpleProduct = null;
    target.itemImageList = null;

    // Listeners are cleared so the buttons no longer hold references back to the item.
    rightBtnView.setOnClickListener(null);
    rightBtnView = null;
    leftBtnView.setOnClickListener(null);
    leftBtnView = null;
  }
}
