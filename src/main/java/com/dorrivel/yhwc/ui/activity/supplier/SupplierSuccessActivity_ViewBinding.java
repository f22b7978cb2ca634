/*
 * Connects SupplierSuccessActivity to its layout. It stores the toolbar title view in the
 * activity's field and sends clicks on btGo and btReturnShop to the activity's onClick. Both
 * button references are kept so that unbind can remove their listeners, and unbind may run only
 * once.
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

public class SupplierSuccessActivity_ViewBinding implements Unbinder {
  private SupplierSuccessActivity target;

  /**
   * Holds btGo, so unbind can detach its listener.
   */
  private View view2131296372;

  private View view2131296385;

  @UiThread
  public SupplierSuccessActivity_ViewBinding(SupplierSuccessActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SupplierSuccessActivity_ViewBinding(final SupplierSuccessActivity target, View source) {
    this.target = target;

    View view;
    // The Butter Knife findRequired helpers throw if the layout lacks the id; the quoted text
    // names the field or method in that error.
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tvToolbarTitle, "field 'tvToolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btGo, "method 'onClick'");
    view2131296372 = view;
    // The debouncing listener drops a click that arrives while an earlier click is still being
    // handled.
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
    SupplierSuccessActivity target = this.target;
    // The target is cleared first, so a second unbind throws instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvToolbarTitle = null;

    view2131296372.setOnClickListener(null);
    view2131296372 = null;
    view2131296385.setOnClickListener(null);
    view2131296385 = null;
  }
}
