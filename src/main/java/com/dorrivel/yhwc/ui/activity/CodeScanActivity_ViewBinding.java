/*
 * Binds the scanner activity's viewfinderView field to the ViewfinderView with id viewfinder_view
 * inside the source view. unbind clears that field and the stored target. A second unbind call
 * throws IllegalStateException because target is already null.
 */
package com.dorrivel.yhwc.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivel.yhwc.R;
import com.zxing.client.view.ViewfinderView;

public class CodeScanActivity_ViewBinding<T extends CodeScanActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CodeScanActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.viewfinderView = Utils.findRequiredViewAsType(source, R.id.viewfinder_view, "field 'viewfinderView'", ViewfinderView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewfinderView = null;

    this.target = null;
  }
}
