/*
 * Sends clicks on select_btn to TribeSelectActivity.onViewClicked and keeps the button so unbind
 * can remove the listener. Unbind may run only once; a second call throws.
 */
package com.dorrivel.yhwc.ui.activity.tribe;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrivel.yhwc.R;

public class TribeSelectActivity_ViewBinding implements Unbinder {
  private TribeSelectActivity target;

  private View view2131297039;

  @UiThread
  public TribeSelectActivity_ViewBinding(TribeSelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TribeSelectActivity_ViewBinding(final TribeSelectActivity target, View source) {
    this.target = target;

    View view;
    // This throws if the layout has no select_btn; the quoted text names the target method in the
    // error.
    view = Utils.findRequiredView(source, R.id.select_btn, "method 'onViewClicked'");
    view2131297039 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not passed on, because onViewClicked takes no arguments.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TribeSelectActivity target = this.target;
    // The target is nulled before the listener is removed, so repeated unbinding fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view2131297039.setOnClickListener(null);
    view2131297039 = null;
  }
}
