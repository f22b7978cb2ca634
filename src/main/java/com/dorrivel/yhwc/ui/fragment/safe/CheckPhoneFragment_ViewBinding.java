/*
 * Wires CheckPhoneFragment's views for ButterKnife. The constructor fills the phone and next
 * fields from the source view and routes clicks on next to the fragment's onClick. unbind clears
 * every one of those links again.
 */
package com.dorrivel.yhwc.ui.fragment.safe;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrivel.yhwc.R;

public class CheckPhoneFragment_ViewBinding<T extends CheckPhoneFragment> implements Unbinder {
  protected T target;

  private View view2131689952;

  @UiThread
  public CheckPhoneFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    // The required lookups throw if the layout lacks either id. The debouncing listener drops
    // repeat clicks until the first one has been handled.
    view = Utils.findRequiredView(source, R.id.next, "field 'next' and method 'onClick'");
    target.next = Utils.castView(view, R.id.next, "field 'next'", Button.class);
    view2131689952 = view;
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
    // Because target is nulled at the end of this method, a second call to unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.phone = null;
    target.next = null;

    view2131689952.setOnClickListener(null);
    view2131689952 = null;

    this.target = null;
  }
}
