/*
 * Butter Knife binding for CartItem: the constructor looks up each of the nine annotated views in
 * the row by id and assigns it to the matching target field, and unbind clears those fields.
 * Binding must happen before convert runs, since convert uses the fields directly, and unbind may
 * be called only once.
 */
package com.dorrivel.yhwc.adapter.n.item;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivel.yhwc.R;

public class CartItem_ViewBinding<T extends CartItem> implements Unbinder {
  protected T target;

  @UiThread
  public CartItem_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from the layout or the view has another
    // type, and the quoted field name appears in that error.
    target.carCheck = Utils.findRequiredViewAsType(source, R.id.car_check, "field 'carCheck'", CheckBox.class);
    target.carImage = Utils.findRequiredViewAsType(source, R.id.car_image, "field 'carImage'", ImageView.class);
    target.carName = Utils.findRequiredViewAsType(source, R.id.car_name, "field 'carName'", TextView.class);
    target.carPrice = Utils.findRequiredViewAsType(source, R.id.car_price, "field 'carPrice'", TextView.class);
    target.countDown = Utils.findRequiredViewAsType(source, R.id.count_down, "field 'countDown'", Button.class);
    target.carCount = Utils.findRequiredViewAsType(source, R.id.car_count, "field 'carCount'", EditText.class);
    target.countUp = Utils.findRequiredViewAsType(source, R.id.count_up, "field 'countUp'", Button.class);
    target.carDelete = Utils.findRequiredViewAsType(source, R.id.car_delete, "field 'carDelete'", ImageView.class);
    target.skuArea=Utils.findRequiredViewAsType(source, R.id.sku_area, "field 'skuArea'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.carCheck = null;
    target.carImage = null;
    target.carName = null;
    target.carPrice = null;
    target.countDown = null;
    target.carCount = null;
    target.countUp = null;
    target.carDelete = null;
    target.skuArea=null;

    this.target = null;
  }
}
