/*
 * Binds SupplierDoingActivity's toolbar title field and routes clicks on the return button to the
 * activity's onClick. It keeps that button in a field of its own so unbind can detach the
 * listener. unbind sets the title field and the held view to null, and it throws if the bindings
 * were already cleared.
 */
package com.dorrivel.yhwc.ui.activity.supplier;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrivel.yhwc.R;

public class SupplierDoingActivity_ViewBinding implements Unbinder {
  private SupplierDoingActivity target;

  private View view2131296382;

  @UiThread
  public SupplierDoingActivity_ViewBinding(SupplierDoingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SupplierDoingActivity_ViewBinding(final SupplierDoingActivity target, View source) {
    this.target = target;

    View view;
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tvToolbarTitle, "field 'tvToolbarTitle'", TextView.class);
    // The return button is bound for its click only, so the activity gets no field for it and the
    // description names just the method.
    view = Utils.findRequiredView(source, R.id.btReturn, "method 'onClick'");
    view2131296382 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SupplierDoingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvToolbarTitle = null;

    view2131296382.setOnClickListener(null);
    view2131296382 = null;
  }
}
