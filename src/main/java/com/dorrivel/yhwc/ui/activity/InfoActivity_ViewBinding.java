/*
 * Binds InfoActivity's five EditText fields to their views in source and routes clicks on
 * info_submit to target.onClick through a DebouncingOnClickListener. The submit view is kept so
 * unbind can remove its listener. unbind clears the fields, that listener and the target, and a
 * second call throws IllegalStateException.
 */
package com.dorrivel.yhwc.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrivel.yhwc.R;

public class InfoActivity_ViewBinding<T extends InfoActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the info_submit view between binding and unbind; it is the only view whose click
   * listener unbind detaches.
   */
  private View view2131689699;

  @UiThread
  public InfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.infoName = Utils.findRequiredViewAsType(source, R.id.info_name, "field 'infoName'", EditText.class);
    target.infoCard = Utils.findRequiredViewAsType(source, R.id.info_card, "field 'infoCard'", EditText.class);
    target.infoBirthday = Utils.findRequiredViewAsType(source, R.id.info_birthday, "field 'infoBirthday'", EditText.class);
    target.infoMail = Utils.findRequiredViewAsType(source, R.id.info_mail, "field 'infoMail'", EditText.class);
    target.infoPhone = Utils.findRequiredViewAsType(source, R.id.info_phone, "field 'infoPhone'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.info_submit, "method 'onClick'");
    view2131689699 = view;
    // DebouncingOnClickListener ignores further clicks that arrive in quick succession, so a fast
    // double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.infoName = null;
    target.infoCard = null;
    target.infoBirthday = null;
    target.infoMail = null;
    target.infoPhone = null;

    view2131689699.setOnClickListener(null);
    view2131689699 = null;

    this.target = null;
  }
}
