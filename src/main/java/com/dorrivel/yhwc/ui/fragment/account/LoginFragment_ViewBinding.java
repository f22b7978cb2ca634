/*
 * Connects the fragment's view fields and its click handler to views found under a root view, and
 * undoes this in unbind. The constructor looks up the two inputs, the submit button and the WeChat
 * image, and fails if any is missing or of the wrong type. It also wires l_submit, btOneKeyLogin
 * and forgot_pw to onViewClicked through DebouncingOnClickListener. The three clicked views are
 * kept in fields so that unbind can remove their listeners.
 */
package com.dorrivel.yhwc.ui.fragment.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrivel.yhwc.R;

public class LoginFragment_ViewBinding implements Unbinder {
  private LoginFragment target;

  private View view2131296711;

  private View view2131296378;

  private View view2131296598;

  @UiThread
  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    this.target = target;

    View view;
    target.account = Utils.findRequiredViewAsType(source, R.id.l_account, "field 'account'", EditText.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.l_password, "field 'password'", EditText.class);
    // l_submit is looked up once and serves as both the submit field and a click source.
    view = Utils.findRequiredView(source, R.id.l_submit, "field 'submit' and method 'onViewClicked'");
    target.submit = Utils.castView(view, R.id.l_submit, "field 'submit'", Button.class);
    view2131296711 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.wxLogin = Utils.findRequiredViewAsType(source, R.id.wx_login, "field 'wxLogin'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btOneKeyLogin, "method 'onViewClicked'");
    view2131296378 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.forgot_pw, "method 'onViewClicked'");
    view2131296598 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginFragment target = this.target;
    // A second call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.account = null;
    target.password = null;
    target.submit = null;
    target.wxLogin = null;

    // Removing the listeners stops these views from calling the fragment after unbind.
    view2131296711.setOnClickListener(null);
    view2131296711 = null;
    view2131296378.setOnClickListener(null);
    view2131296378 = null;
    view2131296598.setOnClickListener(null);
    view2131296598 = null;
  }
}
