/*
 * Looks up SupplierFailActivity's toolbar title, title, reason text and both buttons by id, stores
 * them in its fields, and routes clicks on the two buttons to its onClick. The buttons are also
 * held here so unbind can detach their listeners after setting the activity's five fields to null.
 * A second unbind throws because target is already null.
 */
package com.dorrivel.yhwc.ui.activity.supplier;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrivel.yhwc.R;

public class SupplierFailActivity_ViewBinding implements Unbinder {
  private SupplierFailActivity target;

  private View view2131296380;

  private View view2131296382;

  @UiThread
  public SupplierFailActivity_ViewBinding(SupplierFailActivity target) {
    // Binds against the decor view, so this must run after the layout is set; any missing required
    // id throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SupplierFailActivity_ViewBinding(final SupplierFailActivity target, View source) {
    this.target = target;

    View view;
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tvToolbarTitle, "field 'tvToolbarTitle'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tvReason, "field 'tvReason'", TextView.class);
    // The regain and return buttons are bound both as fields and as click sources, so the
    // description names the field and the method.
    view = Utils.findRequiredView(source, R.id.btRegain, "field 'btRegain' and method 'onClick'");
    target.btRegain = Utils.castView(view, R.id.btRegain, "field 'btRegain'", Button.class);
    view2131296380 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btReturn, "field 'btReturn' and method 'onClick'");
    target.btReturn = Utils.castView(view, R.id.btReturn, "field 'btReturn'", Button.class);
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
    SupplierFailActivity target = this.target;
    // Guards against unbinding twice; target is cleared before anything else, so the check fails
    // on a second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvToolbarTitle = null;
    target.tvTitle = null;
    target.tvReason = null;
    target.btRegain = null;
    target.btReturn = null;

    view2131296380.setOnClickListener(null);
    view2131296380 = null;
    view2131296382.setOnClickListener(null);
    view2131296382 = null;
  }
}
