/*
 * Connects AddressEditFragment to its layout. The constructor looks up the four input views by id,
 * assigns them to the fragment's fields, and routes clicks on the area label and the save button
 * to the fragment's onClick. unbind undoes all of this and may be called only once.
 */
package com.dorrivel.yhwc.ui.fragment.address;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrivel.yhwc.R;

public class AddressEditFragment_ViewBinding implements Unbinder {
  private AddressEditFragment target;

  /**
   * Both clickable views are kept so unbind can remove their listeners; this one is the area label
   * and the next is the save button.
   */
  private View view2131296320;

  private View view2131296307;

  @UiThread
  public AddressEditFragment_ViewBinding(final AddressEditFragment target, View source) {
    this.target = target;

    View view;
    // ButterKnife uses these description strings in the error it raises when a required view is
    // missing or has the wrong type.
    target.name = Utils.findRequiredViewAsType(source, R.id.ae_name, "field 'name'", EditText.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.ae_phone, "field 'phone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.area, "field 'area' and method 'onClick'");
    target.area = Utils.castView(view, R.id.area, "field 'area'", TextView.class);
    view2131296320 = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled on
    // the main thread, so rapid taps do not open the dialog or save twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.address = Utils.findRequiredViewAsType(source, R.id.ae_address, "field 'address'", EditText.class);
    view = Utils.findRequiredView(source, R.id.address_save, "method 'onClick'");
    view2131296307 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressEditFragment target = this.target;
    // A second call fails instead of doing nothing, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.phone = null;
    target.area = null;
    target.address = null;

    view2131296320.setOnClickListener(null);
    view2131296320 = null;
    view2131296307.setOnClickListener(null);
    view2131296307 = null;
  }
}
