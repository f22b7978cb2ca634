/*
 * Connects the activity's single web view field to the view with id detail_x5_web under the given
 * root. When the root is not given, the window's decor view is used. unbind clears the field and
 * throws if it is called a second time.
 */
package com.dorrivel.yhwc.ui.activity.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.ui.view.X5WebView;

public class ShopRecommentWebActivity_ViewBinding implements Unbinder {
  private ShopRecommentWebActivity target;

  @UiThread
  public ShopRecommentWebActivity_ViewBinding(ShopRecommentWebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopRecommentWebActivity_ViewBinding(ShopRecommentWebActivity target, View source) {
    this.target = target;

    // Throws if the view is missing or is not an X5WebView, so the activity never sees a null web
    // view after binding.
    target.x5WebView = Utils.findRequiredViewAsType(source, R.id.detail_x5_web, "field 'x5WebView'", X5WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopRecommentWebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.x5WebView = null;
  }
}
