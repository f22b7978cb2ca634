/*
 * Binds the four views of a CommodityFavouriteItem from a root view and clears them again. The
 * constructor looks up each id with findRequiredViewAsType, which fails when a view is missing or
 * has the wrong type. unbind nulls those fields and then the target, so calling it a second time
 * throws IllegalStateException.
 */
package com.dorrivel.yhwc.adapter.item;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivel.yhwc.R;

public class CommodityFavouriteItem_ViewBinding<T extends CommodityFavouriteItem> implements Unbinder {
    protected T target;

    @UiThread
    public CommodityFavouriteItem_ViewBinding(T target, View source) {
        this.target = target;

        target.collectCheck = Utils.findRequiredViewAsType(source, R.id.collect_check, "field 'collectCheck'", CheckBox.class);
        target.collectImg = Utils.findRequiredViewAsType(source, R.id.collect_img, "field 'collectImg'", ImageView.class);
        target.collectName = Utils.findRequiredViewAsType(source, R.id.collect_name, "field 'collectName'", TextView.class);
        target.collectPrice = Utils.findRequiredViewAsType(source, R.id.collect_price, "field 'collectPrice'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.collectCheck = null;
        target.collectImg = null;
        target.collectName = null;
        target.collectPrice = null;

        this.target = null;
    }
}
