/*
 * Connects the shop-verification screen's views to fields of the activity and sends their clicks
 * to its single onClick method, then undoes both in unbind. The two-argument constructor finds
 * each view under the given root, casts it and stores it on the activity. It also keeps its own
 * reference to every view that got a listener, so unbind can remove the listener later. The
 * one-argument form uses the activity window's decor view as the root. unbind may run only once; a
 * second call throws.
 */
package com.dorrivel.yhwc.ui.activity.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrivel.yhwc.R;

public class ShopOpenVerifyActivity_ViewBinding implements Unbinder {
  private ShopOpenVerifyActivity target;

  /**
   * Each of these five fields holds a view that got a click listener, so unbind can detach it
   * after the activity fields are cleared.
   */
  private View view2131296662;

  private View view2131296375;

  private View view2131296676;

  private View view2131296666;

  private View view2131297142;

  @UiThread
  public ShopOpenVerifyActivity_ViewBinding(ShopOpenVerifyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopOpenVerifyActivity_ViewBinding(final ShopOpenVerifyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not under source, and its message uses the quoted
    // description; castView then checks the type.
    view = Utils.findRequiredView(source, R.id.ivAgree, "field 'ivAgree' and method 'onClick'");
    target.ivAgree = Utils.castView(view, R.id.ivAgree, "field 'ivAgree'", ImageView.class);
    view2131296662 = view;
    // A debouncing listener drops further clicks until the main thread has moved on, so a quick
    // double tap runs onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btNext, "field 'btNext' and method 'onClick'");
    target.btNext = Utils.castView(view, R.id.btNext, "field 'btNext'", Button.class);
    view2131296375 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivFront, "field 'ivFront' and method 'onClick'");
    target.ivFront = Utils.castView(view, R.id.ivFront, "field 'ivFront'", ImageView.class);
    view2131296676 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivBlack, "field 'ivBlack' and method 'onClick'");
    target.ivBlack = Utils.castView(view, R.id.ivBlack, "field 'ivBlack'", ImageView.class);
    view2131296666 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The agreement text gets a click handler but no activity field, so unbind has only its
    // listener to clear.
    view = Utils.findRequiredView(source, R.id.tvAgreement, "method 'onClick'");
    view2131297142 = view;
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
    ShopOpenVerifyActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAgree = null;
    target.btNext = null;
    target.ivFront = null;
    target.ivBlack = null;

    // The listeners capture the activity, so removing them keeps these views from holding it after
    // unbind.
    view2131296662.setOnClickListener(null);
    view2131296662 = null;
    view2131296375.setOnClickListener(null);
    view2131296375 = null;
    view2131296676.setOnClickListener(null);
    view2131296676 = null;
    view2131296666.setOnClickListener(null);
    view2131296666 = null;
    view2131297142.setOnClickListener(null);
    view2131297142 = null;
  }
}
