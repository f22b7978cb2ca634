/*
 * Connects BindStep3Fragment's views and its click handler to the inflated layout and removes them
 * again. The constructor looks up the two display views by id with type checks, then finds the
 * hang_round button, casts it, keeps it in hangRoundView and gives it a listener that calls
 * target.onClick. unbind may run only once: it nulls the fragment's fields and removes the
 * listener so the button no longer refers to the fragment.
 */
package com.dorrivel.yhwc.ui.fragment.bind;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrivel.yhwc.R;

public class BindStep3Fragment_ViewBinding implements Unbinder {
  private BindStep3Fragment target;

  /**
   * Kept so unbind can still reach the button to remove its listener after the target's field has
   * been nulled.
   */
  private View hangRoundView;

  @UiThread
  public BindStep3Fragment_ViewBinding(final BindStep3Fragment target, View source) {
    this.target = target;

    View view;
    target.bindLink = Utils.findRequiredViewAsType(source, R.id.bind_link, "field 'bindLink'", ImageView.class);
    target.bindStateTxt = Utils.findRequiredViewAsType(source, R.id.bind_state_txt, "field 'bindStateTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.hang_round, "field 'hangRound' and method 'onClick'");
    target.hangRound = Utils.castView(view, R.id.hang_round, "field 'hangRound'", Button.class);
    hangRoundView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap runs onClick once
    // rather than starting MainActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BindStep3Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bindLink = null;
    target.bindStateTxt = null;
    target.hangRound = null;

    // Removing the listener drops the anonymous class's reference to the fragment, which would
    // otherwise stay reachable from the view.
    hangRoundView.setOnClickListener(null);
    hangRoundView = null;
  }
}
