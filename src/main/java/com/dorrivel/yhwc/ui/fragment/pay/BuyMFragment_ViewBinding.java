/*
 * Binds BuyMFragment's views, click handling and string resources. The constructor finds and casts
 * the three view fields and attaches debounced listeners for enter and ll_buy_mode, both calling
 * the fragment's onClick. It also copies eight strings from the source view's resources into the
 * fragment. unbind nulls the view fields and detaches both listeners but leaves the strings in
 * place, and it throws if called a second time.
 */
package com.dorrivel.yhwc.ui.fragment.pay;

import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrivel.yhwc.R;

public class BuyMFragment_ViewBinding implements Unbinder {
  private BuyMFragment target;

  private View enterView;
  private View llBuyModeView;

  @UiThread
  public BuyMFragment_ViewBinding(final BuyMFragment target, View source) {
    this.target = target;

    View view;
    target.modeName = Utils.findRequiredViewAsType(source, R.id.mode_name, "field 'modeName'", TextView.class);
    target.quantity = Utils.findRequiredViewAsType(source, R.id.quantity, "field 'quantity'", EditText.class);
    view = Utils.findRequiredView(source, R.id.enter, "field 'enter' and method 'onClick'");
    target.enter = Utils.castView(view, R.id.enter, "field 'enter'", Button.class);
    enterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ll_buy_mode is looked up only for its listener, so the fragment has no field for it and the
    // description names just the method.
    view = Utils.findRequiredView(source, R.id.ll_buy_mode, "method 'onClick'");
    llBuyModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    // Strings are resolved through the source view's context, so they reflect that context's
    // configuration at bind time.
    Resources res = source.getContext().getResources();
    target.errorPayPw = res.getString(R.string.error_pay_pw);
    target.forgetPw = res.getString(R.string.forget_pw);
    target.inputAgain = res.getString(R.string.input_again);
    target.errorBalance = res.getString(R.string.error_balance);
    target.cancelPay = res.getString(R.string.cancel_pay);
    target.rechargeM = res.getString(R.string.recharge_m);
    target.errorCashNoEnough = res.getString(R.string.error_cash_no_enough);
    target.rechargeCash = res.getString(R.string.recharge_cash);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyMFragment target = this.target;
    // The target is nulled before the fields, so a repeated call fails here instead of reaching
    // views that are already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.modeName = null;
    target.quantity = null;
    target.enter = null;

    enterView.setOnClickListener(null);
    enterView = null;
    llBuyModeView.setOnClickListener(null);
    llBuyModeView = null;
  }
}
