/*
 * Binds SupplierStateActivity's toolbar title and routes clicks from btGo and btReturnShop to its
 * onClick. Neither button becomes an activity field, so both are held only here for unbind to
 * detach. unbind sets the title field to null, removes both listeners, and throws if called twice.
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

public class SupplierStateActivity_ViewBinding implements Unbinder {
  private SupplierStateActivity target;

  private View view2131296372;

  private View view2131296385;

  @UiThread
  public SupplierStateActivity_ViewBinding(SupplierStateActivity target) {
    // A decor-view root means the activity's layout must already be attached; a missing id throws
    // with the given description.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SupplierStateActivity_ViewBinding(final SupplierStateActivity target, View source) {
    this.target = target;

    View view;
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tvToolbarTitle, "field 'tvToolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btGo, "method 'onClick'");
    view2131296372 = view;
    // Both buttons share one onClick, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btReturnShop, "method 'onClick'");
    view2131296385 = view;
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
    SupplierStateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvToolbarTitle = null;

    // Clearing the listeners drops the anonymous listeners' reference to the activity, which they
    // hold as target.
    view2131296372.setOnClickListener(null);
    view2131296372 = null;
    view2131296385.setOnClickListener(null);
    view2131296385 = null;
  }
}
