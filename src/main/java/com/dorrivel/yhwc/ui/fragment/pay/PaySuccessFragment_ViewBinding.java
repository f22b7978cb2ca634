/*
 * Butter Knife view binding for PaySuccessFragment. The constructor fills finishMessage, hooks the
 * finish view's click to onClick and loads the recharge_mode strings. unbind releases the view
 * references and the listener.
 */
package com.dorrivel.yhwc.ui.fragment.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrivel.yhwc.R;

public class PaySuccessFragment_ViewBinding<T extends PaySuccessFragment> implements Unbinder {
  protected T target;

  private View view2131690033;

  @UiThread
  public PaySuccessFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.finishMessage = Utils.findRequiredViewAsType(source, R.id.finish_message, "field 'finishMessage'", TextView.class);
    // findRequiredView throws if the layout lacks the finish view. The view is kept so that unbind
    // can detach its listener.
    view = Utils.findRequiredView(source, R.id.finish, "method 'onClick'");
    view2131690033 = view;
    // The debouncing listener drops repeat clicks that arrive before the previous click has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });

    target.rechargeMode = source.getResources().getStringArray(R.array.recharge_mode);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Only view references and the click listener are released; rechargeMode keeps its strings.
    target.finishMessage = null;

    view2131690033.setOnClickListener(null);
    view2131690033 = null;

    this.target = null;
  }
}
