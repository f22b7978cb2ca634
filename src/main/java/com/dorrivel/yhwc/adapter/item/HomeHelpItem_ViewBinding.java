/*
 * Binds the icon and caption views of a HomeHelpItem from a root view and clears them again. A
 * missing or wrongly typed view makes the constructor fail. unbind nulls both fields and the
 * target, so a second call throws IllegalStateException.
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

public class HomeHelpItem_ViewBinding<T extends HomeHelpItem> implements Unbinder {
    protected T target;

    @UiThread
    public HomeHelpItem_ViewBinding(T target, View source) {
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
