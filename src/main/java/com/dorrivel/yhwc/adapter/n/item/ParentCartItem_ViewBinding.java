/*
 * Connects ParentCartItem's three view fields to the select_shop, shop_name and car_list views in
 * the inflated row. Binding fails with the quoted field name if a view is missing or has another
 * type. unbind nulls the fields and the target, so a second unbind finds target null and throws
 * IllegalStateException.
 */
package com.dorrivel.yhwc.adapter.n.item;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivel.yhwc.R;

public class ParentCartItem_ViewBinding<T extends ParentCartItem> implements Unbinder {
    protected T target;

    @UiThread
    public ParentCartItem_ViewBinding(T target, View source) {
        this.target = target;

        target.selectShop = Utils.findRequiredViewAsType(source, R.id.select_shop, "field 'selectShop'", CheckBox.class);
        target.shopName = Utils.findRequiredViewAsType(source, R.id.shop_name, "field 'shopName'", TextView.class);
        target.carList = Utils.findRequiredViewAsType(source, R.id.car_list, "field 'carList'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.selectShop = null;
        target.shopName = null;
        target.carList = null;

        this.target = null;
    }
}
