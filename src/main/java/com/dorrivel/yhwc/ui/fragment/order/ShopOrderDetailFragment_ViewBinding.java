/*
 * Wires a ShopOrderDetailFragment to its inflated layout. The constructor looks up each required
 * view in the source view, casts it and stores it in the matching fragment field. It also attaches
 * debounced click listeners to the send-goods and cancel buttons, and both forward to the
 * fragment's single onClick. The binding keeps the fragment and both clickable views so that
 * unbind can later null every field and detach the listeners. The constructor must run after the
 * layout exists, and unbind may succeed only once.
 */
package com.dorrivel.yhwc.ui.fragment.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrivel.yhwc.R;

/**
 * Holds the fragment only between construction and unbind; a null value marks the binding as
 * already cleared.
 */
public class ShopOrderDetailFragment_ViewBinding implements Unbinder {
  private ShopOrderDetailFragment target;

  /**
   * Kept only so unbind can remove the listener; the fragment's own sendGoodsBtn field is nulled
   * separately.
   */
  private View sendGoodsBtnView;
  private View cancelBtnView;

  /**
   * Each findRequired call throws with the quoted field description when the id is absent from
   * source, so a layout missing any of these ids fails here rather than later through a null
   * field.
   */
  @UiThread
  public ShopOrderDetailFragment_ViewBinding(final ShopOrderDetailFragment target, View source) {
    this.target = target;

    View view;
    target.orderSn = Utils.findRequiredViewAsType(source, R.id.order_sn, "field 'orderSn'", TextView.class);
    target.orderStatus = Utils.findRequiredViewAsType(source, R.id.order_status, "field 'orderStatus'", TextView.class);
    target.orderAddress = Utils.findRequiredViewAsType(source, R.id.order_address, "field 'orderAddress'", TextView.class);
    target.orderShop = Utils.findRequiredViewAsType(source, R.id.order_shop, "field 'orderShop'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The button is looked up once as a plain View and reused for both the typed field and the
    // listener; its description names both uses so a missing id reports both.
    view = Utils.findRequiredView(source, R.id.send_goods_btn, "field 'sendGoodsBtn' and method 'onClick'");
    target.sendGoodsBtn = Utils.castView(view, R.id.send_goods_btn, "field 'sendGoodsBtn'", TextView.class);
    sendGoodsBtnView = view;
    // The debouncing listener suppresses clicks that arrive in quick succession, so a rapid double
    // tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Same pattern as the send-goods button; because both buttons call the same onClick, that
    // method must tell them apart by the view's id.
    view = Utils.findRequiredView(source, R.id.cancel_btn, "field 'cancelBtn' and method 'onClick'");
    target.cancelBtn = Utils.castView(view, R.id.cancel_btn, "field 'cancelBtn'", TextView.class);
    cancelBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The field name rlBtnArea does not match the id bottom_area, so renaming either side means
    // updating this line and its description together.
    target.rlBtnArea = Utils.findRequiredViewAsType(source, R.id.bottom_area, "field 'rlBtnArea'", RelativeLayout.class);
    target.orderDetailsAddressItem = Utils.findRequiredViewAsType(source, R.id.order_details_address_item, "field 'orderDetailsAddressItem'", LinearLayout.class);
    target.productTotalPrice = Utils.findRequiredViewAsType(source, R.id.product_total_price, "field 'productTotalPrice'", TextView.class);
    target.productTotalPriceGroup = Utils.findRequiredViewAsType(source, R.id.product_total_price_group, "field 'productTotalPriceGroup'", LinearLayout.class);
    target.payment = Utils.findRequiredViewAsType(source, R.id.payment, "field 'payment'", TextView.class);
    target.paymentGroup = Utils.findRequiredViewAsType(source, R.id.payment_group, "field 'paymentGroup'", LinearLayout.class);
    target.payType = Utils.findRequiredViewAsType(source, R.id.pay_type, "field 'payType'", TextView.class);
    target.payTypeGroup = Utils.findRequiredViewAsType(source, R.id.pay_type_group, "field 'payTypeGroup'", LinearLayout.class);
    target.placeOrderTime = Utils.findRequiredViewAsType(source, R.id.place_order_time, "field 'placeOrderTime'", TextView.class);
    target.placeOrderTimeGroup = Utils.findRequiredViewAsType(source, R.id.place_order_time_group, "field 'placeOrderTimeGroup'", LinearLayout.class);
    target.payTime = Utils.findRequiredViewAsType(source, R.id.pay_time, "field 'payTime'", TextView.class);
    target.payTimeGroup = Utils.findRequiredViewAsType(source, R.id.pay_time_group, "field 'payTimeGroup'", LinearLayout.class);
    target.sendGoodsTime = Utils.findRequiredViewAsType(source, R.id.send_goods_time, "field 'sendGoodsTime'", TextView.class);
    target.sendGoodsTimeGroup = Utils.findRequiredViewAsType(source, R.id.send_goods_time_group, "field 'sendGoodsTimeGroup'", LinearLayout.class);
    target.takeGoodsTime = Utils.findRequiredViewAsType(source, R.id.take_goods_time, "field 'takeGoodsTime'", TextView.class);
    target.takeGoodsTimeGroup = Utils.findRequiredViewAsType(source, R.id.take_goods_time_group, "field 'takeGoodsTimeGroup'", LinearLayout.class);
    target.cancelReason = Utils.findRequiredViewAsType(source, R.id.cancel_reason, "field 'cancelReason'", TextView.class);
    target.cancelReasonGroup = Utils.findRequiredViewAsType(source, R.id.cancel_reason_group, "field 'cancelReasonGroup'", LinearLayout.class);
  }

  /**
   * Steps run in a fixed order. The target is nulled first, so a second call throws instead of
   * touching cleared fields. Every fragment field is then nulled, so the fragment stops holding
   * views from this layout. Finally the listeners are detached, because they capture the target.
   */
  @Override
  @CallSuper
  public void unbind() {
    ShopOrderDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderSn = null;
    target.orderStatus = null;
    target.orderAddress = null;
    target.orderShop = null;
    target.recyclerView = null;
    target.sendGoodsBtn = null;
    target.cancelBtn = null;
    target.rlBtnArea = null;
    target.orderDetailsAddressItem = null;
    target.productTotalPrice = null;
    target.productTotalPriceGroup = null;
    target.payment = null;
    target.paymentGroup = null;
    target.payType = null;
    target.payTypeGroup = null;
    target.placeOrderTime = null;
    target.placeOrderTimeGroup = null;
    target.payTime = null;
    target.payTimeGroup = null;
    target.sendGoodsTime = null;
    target.sendGoodsTimeGroup = null;
    target.takeGoodsTime = null;
    target.takeGoodsTimeGroup = null;
    target.cancelReason = null;
    target.cancelReasonGroup = null;

    // The saved views are used here because the fragment's button fields were nulled just above.
    sendGoodsBtnView.setOnClickListener(null);
    sendGoodsBtnView = null;
    cancelBtnView.setOnClickListener(null);
    cancelBtnView = null;
  }
}
