/*
 * Binds the shop-name EditText of MShopInfoEditActivity to its etShopName field, looked up from
 * the given root view or from the window's decor view. unbind clears that field and the stored
 * target, and it may only run once per binding.
 */
package com.dorrivel.yhwc.ui.activity.mutual;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivel.yhwc.R;

public class MShopInfoEditActivity_ViewBinding implements Unbinder {
  private MShopInfoEditActivity target;

  @UiThread
  public MShopInfoEditActivity_ViewBinding(MShopInfoEditActivity target) {
    // With no root view given, the activity's whole decor view is used as the view to search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MShopInfoEditActivity_ViewBinding(MShopInfoEditActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if R.id.et_shop_name is missing from the source view or is not
    // an EditText.
    target.etShopName = Utils.findRequiredViewAsType(source, R.id.et_shop_name, "field 'etShopName'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MShopInfoEditActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etShopName = null;
  }
}
