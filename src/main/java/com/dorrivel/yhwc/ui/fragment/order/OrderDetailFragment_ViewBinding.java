/*
 * Wires an OrderDetailFragment to its inflated layout. The constructor looks up each required
 * child of the source view, casts it and stores it in a fragment field. It also attaches debounced
 * click listeners that all forward to the fragment's single onClick, and copies a set of string
 * resources into fragment fields. unbind reverses the view part by nulling the view fields and
 * detaching the four listeners, and it can run only once. The resource strings stay in place after
 * unbind.
 */
package com.dorrivel.yhwc.ui.fragment.order;

import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrivel.yhwc.R;

public class OrderDetailFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the bindings; unbind sets it to null, which is how a second unbind call
   * is detected.
   */
  private OrderDetailFragment target;

  /**
   * Holds the clicked view so unbind can remove its listener; the three view fields below serve
   * the same purpose for the other click targets.
   */
  private View view2131296888;

  private View view2131297380;

  private View view2131296987;

  private View view2131296395;

  @UiThread
  public OrderDetailFragment_ViewBinding(final OrderDetailFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found untyped, cast for the field, then kept in a view
    // field for unbind.
    View view;
    target.orderSn = Utils.findRequiredViewAsType(source, R.id.order_sn, "field 'orderSn'", TextView.class);
    target.orderStatus = Utils.findRequiredViewAsType(source, R.id.order_status, "field 'orderStatus'", TextView.class);
    target.orderAddress = Utils.findRequiredViewAsType(source, R.id.order_address, "field 'orderAddress'", TextView.class);
    target.orderShop = Utils.findRequiredViewAsType(source, R.id.order_shop, "field 'orderShop'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.payTotal = Utils.findRequiredViewAsType(source, R.id.pay_total, "field 'payTotal'", TextView.class);
    target.freight = Utils.findRequiredViewAsType(source, R.id.freight, "field 'freight'", TextView.class);
    target.actualTotal = Utils.findRequiredViewAsType(source, R.id.actual_total, "field 'actualTotal'", TextView.class);
    target.placeTime = Utils.findRequiredViewAsType(source, R.id.place_at, "field 'placeTime'", TextView.class);
    target.remark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'remark'", TextView.class);
    // The description names both the field and the method, so the error for a missing payment
    // button mentions both.
    view = Utils.findRequiredView(source, R.id.payment_btn, "field 'paymentBtn' and method 'onClick'");
    target.paymentBtn = Utils.castView(view, R.id.payment_btn, "field 'paymentBtn'", TextView.class);
    view2131296888 = view;
    // Debounced listener, so a rapid repeat tap is dropped. It passes the clicked view to onClick,
    // because all four targets share that one method and the view is all that tells them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.white_btn, "field 'whiteBtn' and method 'onClick'");
    target.whiteBtn = Utils.castView(view, R.id.white_btn, "field 'whiteBtn'", TextView.class);
    view2131297380 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The QR code row is a RelativeLayout, not a button, but takes clicks the same way.
    view = Utils.findRequiredView(source, R.id.rl_order_qrcode, "field 'rlOrderQrCode' and method 'onClick'");
    target.rlOrderQrCode = Utils.castView(view, R.id.rl_order_qrcode, "field 'rlOrderQrCode'", RelativeLayout.class);
    view2131296987 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.rlHexiaoInfo = Utils.findRequiredViewAsType(source, R.id.rl_hexiao_info, "field 'rlHexiaoInfo'", RelativeLayout.class);
    target.tvHexiaoStaff = Utils.findRequiredViewAsType(source, R.id.tv_hexiao_staff, "field 'tvHexiaoStaff'", TextView.class);
    target.tvHexiaoTime = Utils.findRequiredViewAsType(source, R.id.tv_hexiao_time, "field 'tvHexiaoTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_hexiao_confirm, "field 'btnHexiaoConfirm' and method 'onClick'");
    // Cast to Button while the other click targets are TextView or RelativeLayout; the cast must
    // match the widget type declared in the layout.
    target.btnHexiaoConfirm = Utils.castView(view, R.id.btn_hexiao_confirm, "field 'btnHexiaoConfirm'", Button.class);
    view2131296395 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.rlBtnArea = Utils.findRequiredViewAsType(source, R.id.bottom_area, "field 'rlBtnArea'", RelativeLayout.class);
    target.orderDetailsAddressItem = Utils.findRequiredViewAsType(source, R.id.order_details_address_item, "field 'orderDetailsAddressItem'", LinearLayout.class);
    target.orderDetailsFacePayAmountM = Utils.findRequiredViewAsType(source, R.id.order_details_face_pay_amount_m, "field 'orderDetailsFacePayAmountM'", TextView.class);
    target.facePayMItem = Utils.findRequiredViewAsType(source, R.id.face_pay_m_item, "field 'facePayMItem'", RelativeLayout.class);
    target.orderDetailsFaceCardPayAmount = Utils.findRequiredViewAsType(source, R.id.order_details_face_card_pay_amount, "field 'orderDetailsFaceCardPayAmount'", TextView.class);
    target.faceCardPayItem = Utils.findRequiredViewAsType(source, R.id.face_card_pay_item, "field 'faceCardPayItem'", RelativeLayout.class);
    target.orderDetailsFaceCardName = Utils.findRequiredViewAsType(source, R.id.order_details_face_card_name, "field 'orderDetailsFaceCardName'", TextView.class);
    target.faceCardNameItem = Utils.findRequiredViewAsType(source, R.id.face_card_name_item, "field 'faceCardNameItem'", RelativeLayout.class);
    target.orderDetailsFaceConsumerBranch = Utils.findRequiredViewAsType(source, R.id.order_details_face_consumer_branch, "field 'orderDetailsFaceConsumerBranch'", TextView.class);
    target.faceConsumerBranchItem = Utils.findRequiredViewAsType(source, R.id.face_consumer_branch_item, "field 'faceConsumerBranchItem'", RelativeLayout.class);
    target.orderDetailsFaceTime = Utils.findRequiredViewAsType(source, R.id.order_details_face_time, "field 'orderDetailsFaceTime'", TextView.class);
    target.faceTimeItem = Utils.findRequiredViewAsType(source, R.id.face_time_item, "field 'faceTimeItem'", RelativeLayout.class);
    target.orderFaceDetailItem = Utils.findRequiredViewAsType(source, R.id.order_face_detail_item, "field 'orderFaceDetailItem'", LinearLayout.class);
    target.generalOrderDetailsList = Utils.findRequiredViewAsType(source, R.id.general_order_details_list, "field 'generalOrderDetailsList'", LinearLayout.class);
    // Strings are resolved once from the source view's context, so they reflect the configuration
    // at bind time.
    Resources res = source.getContext().getResources();
    target.verifyConfirm = res.getString(R.string.verification_confirm);
    target.alReadyDeliver = res.getString(R.string.already_deliver);
    target.errorPayPw = res.getString(R.string.error_pay_pw);
    target.forgetPw = res.getString(R.string.forget_pw);
    target.rechargeM = res.getString(R.string.recharge_m);
    target.errorBalance = res.getString(R.string.error_balance);
    target.cancelPay = res.getString(R.string.cancel_pay);
    target.inputAgain = res.getString(R.string.input_again);
    target.formatVerifyPeople = res.getString(R.string.format_verification_people);
    target.formatVerifyTime = res.getString(R.string.format_verification_time);
    target.orderDetailsFaceAmountUnit = res.getString(R.string.order_details_face_amount_unit);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the target to a local and clears the field first, so a repeated call reaches the
    // check and throws.
    OrderDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the fragment's references to the view tree so that tree is not kept alive through the
    // fragment.
    target.orderSn = null;
    target.orderStatus = null;
    target.orderAddress = null;
    target.orderShop = null;
    target.recyclerView = null;
    target.payTotal = null;
    target.freight = null;
    target.actualTotal = null;
    target.placeTime = null;
    target.remark = null;
    target.paymentBtn = null;
    target.whiteBtn = null;
    target.rlOrderQrCode = null;
    target.rlHexiaoInfo = null;
    target.tvHexiaoStaff = null;
    target.tvHexiaoTime = null;
    target.btnHexiaoConfirm = null;
    target.rlBtnArea = null;
    target.orderDetailsAddressItem = null;
    target.orderDetailsFacePayAmountM = null;
    target.facePayMItem = null;
    target.orderDetailsFaceCardPayAmount = null;
    target.faceCardPayItem = null;
    target.orderDetailsFaceCardName = null;
    target.faceCardNameItem = null;
    target.orderDetailsFaceConsumerBranch = null;
    target.faceConsumerBranchItem = null;
    target.orderDetailsFaceTime = null;
    target.faceTimeItem = null;
    target.orderFaceDetailItem = null;
    target.generalOrderDetailsList = null;

    // Listeners are removed too, since each anonymous listener captures the fragment through
    // target.
    view2131296888.setOnClickListener(null);
    view2131296888 = null;
    view2131297380.setOnClickListener(null);
    view2131297380 = null;
    view2131296987.setOnClickListener(null);
    view2131296987 = null;
    view2131296395.setOnClickListener(null);
    view2131296395 = null;
  }
}
