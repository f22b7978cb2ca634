/*
 * Assigns BindStep1Fragment's three view fields from the inflated layout and clears them again.
 * The constructor looks up each id under source and casts the view, and it throws if a view is
 * missing or has the wrong type. unbind nulls the target's fields and may run only once: the first
 * call clears target, so a second call throws IllegalStateException.
 */
package com.dorrivel.yhwc.ui.fragment.bind;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivel.yhwc.R;

public class BindStep1Fragment_ViewBinding implements Unbinder {
  private BindStep1Fragment target;

  @UiThread
  public BindStep1Fragment_ViewBinding(BindStep1Fragment target, View source) {
    this.target = target;

    target.bindLink = Utils.findRequiredViewAsType(source, R.id.bind_link, "field 'bindLink'", ImageView.class);
    target.bindStateTxt = Utils.findRequiredViewAsType(source, R.id.bind_state_txt, "field 'bindStateTxt'", TextView.class);
    target.nextStep = Utils.findRequiredViewAsType(source, R.id.next_step, "field 'nextStep'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindStep1Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bindLink = null;
    target.bindStateTxt = null;
    target.nextStep = null;
  }
}
