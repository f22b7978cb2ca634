/*
 * Connects the qrcode and verifyCode fields of VerificationCodeFragment to views found under the
 * given root, and fills its formatVerify string from resources. The constructor binds everything
 * at once. unbind nulls the two view fields and throws on a second call.
 */
package com.dorrivel.yhwc.ui.fragment.verification;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivel.yhwc.R;

public class VerificationCodeFragment_ViewBinding implements Unbinder {
  private VerificationCodeFragment target;

  @UiThread
  public VerificationCodeFragment_ViewBinding(VerificationCodeFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has another type; the quoted
    // field name appears in that error.
    target.qrcode = Utils.findRequiredViewAsType(source, R.id.qrcode, "field 'qrcode'", ImageView.class);
    target.verifyCode = Utils.findRequiredViewAsType(source, R.id.verify_code, "field 'verifyCode'", TextView.class);
    target.formatVerify = source.getContext().getResources().getString(R.string.format_verification_num);
  }

  @Override
  @CallSuper
  public void unbind() {
    VerificationCodeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a second unbind throw. formatVerify is a string, not a
    // view, and is left set.
    this.target = null;

    target.qrcode = null;
    target.verifyCode = null;
  }
}
