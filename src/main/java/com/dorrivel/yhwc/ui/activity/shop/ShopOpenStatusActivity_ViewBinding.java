/*
 * Binds ShopOpenStatusActivity's four result-panel fields by id and sends taps on five buttons to
 * its onClick. None of the buttons has a field in the activity; the binding keeps each one only so
 * that unbind can detach its listener. unbind clears the fields and listeners and throws if it is
 * called a second time.
 */
package com.dorrivel.yhwc.ui.activity.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrivel.yhwc.R;

public class ShopOpenStatusActivity_ViewBinding implements Unbinder {
  private ShopOpenStatusActivity target;

  /**
   * Holds a button view so that unbind can remove its listener; the activity keeps no reference of
   * its own.
   */
  private View view2131296372;

  private View view2131296385;

  private View view2131296368;

  private View view2131296377;

  private View view2131296384;

  @UiThread
  public ShopOpenStatusActivity_ViewBinding(ShopOpenStatusActivity target) {
    // Searches from the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopOpenStatusActivity_ViewBinding(final ShopOpenStatusActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the quoted field, if the id is missing or the view has
    // the wrong type.
    target.llPass = Utils.findRequiredViewAsType(source, R.id.llPass, "field 'llPass'", LinearLayout.class);
    target.llNotPass = Utils.findRequiredViewAsType(source, R.id.llNotPass, "field 'llNotPass'", LinearLayout.class);
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tvReason, "field 'tvReason'", TextView.class);
    target.llSubmitSuccess = Utils.findRequiredViewAsType(source, R.id.llSubmitSuccess, "field 'llSubmitSuccess'", LinearLayout.class);
    // The description names only the method because this button is bound for clicks, not to a
    // field.
    view = Utils.findRequiredView(source, R.id.btGo, "method 'onClick'");
    view2131296372 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btReturnShop, "method 'onClick'");
    view2131296385 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btAgainVerify, "method 'onClick'");
    view2131296368 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btNoVerfify, "method 'onClick'");
    view2131296377 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btReturnMall, "method 'onClick'");
    view2131296384 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopOpenStatusActivity target = this.target;
    // target is cleared right after this check, so a second unbind throws here instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llPass = null;
    target.llNotPass = null;
    target.tvReason = null;
    target.llSubmitSuccess = null;

    // Detaching listeners stops the views from holding on to the activity through the anonymous
    // listener classes.
    view2131296372.setOnClickListener(null);
    view2131296372 = null;
    view2131296385.setOnClickListener(null);
    view2131296385 = null;
    view2131296368.setOnClickListener(null);
    view2131296368 = null;
    view2131296377.setOnClickListener(null);
    view2131296377 = null;
    view2131296384.setOnClickListener(null);
    view2131296384 = null;
  }
}
