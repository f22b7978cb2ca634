/*
 * Butter Knife binding for HelpMenuItem: the constructor finds the icon and text views by id and
 * stores them in the target, failing if either one is missing. unbind clears both fields and may
 * run only once, throwing on a second call.
 */
package com.dorrivel.yhwc.adapter.n.item;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivel.yhwc.R;

public class HelpMenuItem_ViewBinding<T extends HelpMenuItem> implements Unbinder {
  protected T target;

  @UiThread
  public HelpMenuItem_ViewBinding(T target, View source) {
    this.target = target;

    target.helpIcon = Utils.findRequiredViewAsType(source, R.id.help_icon, "field 'helpIcon'", ImageView.class);
    target.helpText = Utils.findRequiredViewAsType(source, R.id.help_text, "field 'helpText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.helpIcon = null;
    target.helpText = null;

    this.target = null;
  }
}
