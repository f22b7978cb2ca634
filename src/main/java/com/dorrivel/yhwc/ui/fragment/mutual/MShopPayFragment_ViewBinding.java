/*
 * ButterKnife binder for MShopPayFragment. The constructor looks up the web view and progress bar
 * in the inflated view and fills rechargeMode from the recharge_mode string array. unbind clears
 * the two view fields and leaves rechargeMode set.
 */
package com.dorrivel.yhwc.ui.fragment.mutual;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.ui.view.X5WebView;

public class MShopPayFragment_ViewBinding implements Unbinder {
  private MShopPayFragment target;

  @UiThread
  public MShopPayFragment_ViewBinding(MShopPayFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or has the wrong type, and the message
    // names the field.
    target.x5WebView = Utils.findRequiredViewAsType(source, R.id.detail_x5_web, "field 'x5WebView'", X5WebView.class);
    target.tribalWebProgressbar = Utils.findRequiredViewAsType(source, R.id.tribal_web_progressbar, "field 'tribalWebProgressbar'", ProgressBar.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    target.rechargeMode = res.getStringArray(R.array.recharge_mode);
  }

  @Override
  @CallSuper
  public void unbind() {
    MShopPayFragment target = this.target;
    // Calling unbind a second time throws, because the target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.x5WebView = null;
    target.tribalWebProgressbar = null;
  }
}
