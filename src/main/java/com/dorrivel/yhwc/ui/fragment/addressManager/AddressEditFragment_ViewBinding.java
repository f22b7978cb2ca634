/*
 * Connects AddressEditFragment's annotated fields and click handler to its layout. The constructor
 * looks up each view by id, assigns it to the fragment and routes clicks on the area label and the
 * save button to onClick, which tells them apart by view id. unbind reverses all of this, and the
 * two view fields keep the clickable views so their listeners can be removed.
 */
package com.dorrivel.yhwc.ui.fragment.addressManager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrivel.yhwc.R;

public class AddressEditFragment_ViewBinding<T extends AddressEditFragment> implements Unbinder {
  protected T target;

  private View view2131689807;

  private View view2131689933;

  @UiThread
  public AddressEditFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws with a message naming the field when the id is missing or the
    // view has the wrong type.
    target.name = Utils.findRequiredViewAsType(source, R.id.ae_name, "field 'name'", EditText.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.ae_phone, "field 'phone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.area, "field 'area' and method 'onClick'");
    target.area = Utils.castView(view, R.id.area, "field 'area'", TextView.class);
    view2131689807 = view;
    // ButterKnife's debouncing listener ignores clicks until its posted re-enable runs on the main
    // thread, so rapid repeated taps are collapsed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.address = Utils.findRequiredViewAsType(source, R.id.ae_address, "field 'address'", EditText.class);
    view = Utils.findRequiredView(source, R.id.address_save, "method 'onClick'");
    view2131689933 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.name = null;
    target.phone = null;
    target.area = null;
    target.address = null;

    view2131689807.setOnClickListener(null);
    view2131689807 = null;
    view2131689933.setOnClickListener(null);
    view2131689933 = null;

    this.target = null;
  }
}
