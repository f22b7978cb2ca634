/*
 * Connects FacePayFragment to its layout: the constructor looks up each annotated view in the
 * source view by id, casts it to the declared widget type, and loads the annotated strings from
 * resources. The pay button and the card row both send clicks to onViewClicked through a
 * debouncing listener. Their views are kept in fields so that unbind can detach those listeners.
 * unbind clears each view field and the stored views, and a second call throws
 * IllegalStateException.
 */
package com.dorrivel.yhwc.ui.fragment.branch;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrivel.yhwc.R;

public class FacePayFragment_ViewBinding implements Unbinder {
  private FacePayFragment target;

  /**
   * Kept only so that unbind can remove the pay button's click listener.
   */
  private View view2131296573;

  /**
   * Kept only so that unbind can remove the card row's click listener.
   */
  private View view2131296582;

  @UiThread
  public FacePayFragment_ViewBinding(final FacePayFragment target, View source) {
    this.target = target;

    View view;
    // Lookup fails with the quoted field description if the id is absent or has another widget
    // type, so the layout and the fields must stay in step.
    target.facePayImage = Utils.findRequiredViewAsType(source, R.id.face_pay_image, "field 'facePayImage'", ImageView.class);
    target.facePaySellerName = Utils.findRequiredViewAsType(source, R.id.face_pay_seller_name, "field 'facePaySellerName'", TextView.class);
    target.xiaofeijine = Utils.findRequiredViewAsType(source, R.id.xiaofeijine, "field 'xiaofeijine'", TextView.class);
    target.facePayConsumptionAmount = Utils.findRequiredViewAsType(source, R.id.face_pay_consumption_amount, "field 'facePayConsumptionAmount'", EditText.class);
    target.mquan = Utils.findRequiredViewAsType(source, R.id.mquan, "field 'mquan'", TextView.class);
    target.faceUseCardName = Utils.findRequiredViewAsType(source, R.id.face_use_card_name, "field 'faceUseCardName'", TextView.class);
    target.faceUseCardRemainingBalance = Utils.findRequiredViewAsType(source, R.id.face_use_card_remaining_balance, "field 'faceUseCardRemainingBalance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.face_pay_btn, "field 'facePayBtn' and method 'onViewClicked'");
    target.facePayBtn = Utils.castView(view, R.id.face_pay_btn, "field 'facePayBtn'", Button.class);
    view2131296573 = view;
    // DebouncingOnClickListener ignores repeat clicks in quick succession, so a double tap does
    // not start two password checks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fece_use_card_item, "field 'feceUseCardItem' and method 'onViewClicked'");
    target.feceUseCardItem = Utils.castView(view, R.id.fece_use_card_item, "field 'feceUseCardItem'", LinearLayout.class);
    view2131296582 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.faceCardPayHint = Utils.findRequiredViewAsType(source, R.id.face_card_pay_hint, "field 'faceCardPayHint'", TextView.class);

    // Strings are read through the source view's context, so they follow that context's
    // configuration.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.errorBalance = res.getString(R.string.error_balance);
    target.cancelPay = res.getString(R.string.cancel_pay);
    target.inputAgain = res.getString(R.string.input_again);
    target.rechargeM = res.getString(R.string.recharge_m);
    target.errorPayPw = res.getString(R.string.error_pay_pw);
    target.forgetPw = res.getString(R.string.forget_pw);
    target.branchCardBalance = res.getString(R.string.branch_card_balance);
  }

  @Override
  @CallSuper
  public void unbind() {
    FacePayFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind fail at the check above.
    this.target = null;

    target.facePayImage = null;
    target.facePaySellerName = null;
    target.xiaofeijine = null;
    target.facePayConsumptionAmount = null;
    target.mquan = null;
    target.faceUseCardName = null;
    target.faceUseCardRemainingBalance = null;
    target.facePayBtn = null;
    target.feceUseCardItem = null;
    target.faceCardPayHint = null;

    view2131296573.setOnClickListener(null);
    view2131296573 = null;
    view2131296582.setOnClickListener(null);
    view2131296582 = null;
  }
}
