/*
 * Assigns CollectShopItem's three view fields from an inflated row, looking each up by id with a
 * type check, and nulls them on unbind. The fields must be filled before convert runs, because
 * convert uses them without checking for null.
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

public class CollectShopItem_ViewBinding implements Unbinder {
  private CollectShopItem target;

  @UiThread
  public CollectShopItem_ViewBinding(CollectShopItem target, View source) {
    this.target = target;

    target.collectImg = Utils.findRequiredViewAsType(source, R.id.collect_img, "field 'collectImg'", ImageView.class);
    target.collectName = Utils.findRequiredViewAsType(source, R.id.collect_name, "field 'collectName'", TextView.class);
    target.collectDesc = Utils.findRequiredViewAsType(source, R.id.collect_desc, "field 'collectDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectShopItem target = this.target;
    // A second call to unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.collectImg = null;
    target.collectName = null;
    target.collectDesc = null;
  }
}
