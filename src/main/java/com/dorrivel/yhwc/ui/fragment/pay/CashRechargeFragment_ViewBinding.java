/*
 * Connects CashRechargeFragment's annotated fields and click handler to a view hierarchy. The
 * constructor looks up each required view by id, casts it into the target's field and routes
 * clicks on six views to target.onClick through debouncing listeners, then loads the recharge_mode
 * string array. unbind reverses this once, clearing the fields and detaching the listeners, and a
 * second call throws.
 */
package com.dorrivel.yhwc.ui.fragment.pay;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrivel.yhwc.R;

public class CashRechargeFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private CashRechargeFragment target;

  /**
   * Clickable views are kept here, apart from the target's fields, so unbind can detach their
   * listeners even for views that have no field, such as ll_recharge_mode.
   */
  private View enterView;
  private View wechatPaymentBoxView;
  private View unionpayPaymentBoxView;
  private View relatWechatView;
  private View llRechargeModeView;
  private View relatUnionpayView;

  @UiThread
  public CashRechargeFragment_ViewBinding(final CashRechargeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted description if the id is absent or the view has
    // another type, so the layout must contain every bound id.
    target.recharge = Utils.findRequiredViewAsType(source, R.id.recharge, "field 'recharge'", EditText.class);
    view = Utils.findRequiredView(source, R.id.enter, "field 'enter' and method 'onClick'");
    target.enter = Utils.castView(view, R.id.enter, "field 'enter'", Button.class);
    enterView = view;
    // Each click goes through a debouncing wrapper; the fragment's single onClick then switches on
    // the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.wechat_payment_box, "field 'wechatPaymentBox' and method 'onClick'");
    target.wechatPaymentBox = Utils.castView(view, R.id.wechat_payment_box, "field 'wechatPaymentBox'", CheckBox.class);
    wechatPaymentBoxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.unionpay_payment_box, "field 'unionpayPaymentBox' and method 'onClick'");
    target.unionpayPaymentBox = Utils.castView(view, R.id.unionpay_payment_box, "field 'unionpayPaymentBox'", CheckBox.class);
    unionpayPaymentBoxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.alipayPaymentBox = Utils.findRequiredViewAsType(source, R.id.alipay_payment_box, "field 'alipayPaymentBox'", CheckBox.class);
    target.relatAlipay = Utils.findRequiredViewAsType(source, R.id.relat_alipay, "field 'relatAlipay'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.relat_wechat, "field 'relatWechat' and method 'onClick'");
    target.relatWechat = Utils.castView(view, R.id.relat_wechat, "field 'relatWechat'", RelativeLayout.class);
    relatWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.modeName = Utils.findRequiredViewAsType(source, R.id.mode_name, "field 'modeName'", TextView.class);
    // ll_recharge_mode and relat_unionpay are bound only for clicks, so no target field is set for
    // them.
    view = Utils.findRequiredView(source, R.id.ll_recharge_mode, "method 'onClick'");
    llRechargeModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.relat_unionpay, "method 'onClick'");
    relatUnionpayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });

    Context context = source.getContext();
    // The array is loaded from the resources of the source view's context.
    target.rechargeMode = context.getResources().getStringArray(R.array.recharge_mode);
  }

  @Override
  @CallSuper
  public void unbind() {
    CashRechargeFragment target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared so the fragment does not keep views after they are released; rechargeMode
    // is left as it is.
    target.recharge = null;
    target.enter = null;
    target.wechatPaymentBox = null;
    target.unionpayPaymentBox = null;
    target.alipayPaymentBox = null;
    target.relatAlipay = null;
    target.relatWechat = null;
    target.modeName = null;

    // Each stored view's listener is removed before its reference is dropped.
    enterView.setOnClickListener(null);
    enterView = null;
    wechatPaymentBoxView.setOnClickListener(null);
    wechatPaymentBoxView = null;
    unionpayPaymentBoxView.setOnClickListener(null);
    unionpayPaymentBoxView = null;
    relatWechatView.setOnClickListener(null);
    relatWechatView = null;
    llRechargeModeView.setOnClickListener(null);
    llRechargeModeView = null;
    relatUnionpayView.setOnClickListener(null);
    relatUnionpayView = null;
  }
}
