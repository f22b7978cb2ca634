/*
 * Assigns HelpMenuItem's icon and label views from an inflated row, looking each up by id with a
 * type check, and nulls them when unbound; a second unbind throws IllegalStateException.
 */
package com.dorrivel.yhwc.adapter.item;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivel.yhwc.R;

public class HelpMenuItem_ViewBinding implements Unbinder {
  private HelpMenuItem target;

  @UiThread
  public HelpMenuItem_ViewBinding(HelpMenuItem target, View source) {
    this.target = target;

    target.helpIcon = Utils.findRequiredViewAsType(source, R.id.help_icon, "field 'helpIcon'", ImageView.class);
    target.helpText = Utils.findRequiredViewAsType(source, R.id.help_text, "field 'helpText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HelpMenuItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.helpIcon = null;
    target.helpText = null;
  }
}
