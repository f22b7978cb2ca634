/*
 * Connects ShopInfoFragment's view fields and click handling to an inflated layout, then undoes it
 * in unbind. The constructor looks up each id in the source view, checks it exists and is of the
 * field's type, and assigns it to the target. It sends clicks on five views to target.onClick.
 * Those clicked views are also kept in the view fields, so unbind can remove their listeners after
 * it nulls the target's fields.
 */
package com.dorrivel.yhwc.ui.fragment.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrivel.yhwc.R;

public class ShopInfoFragment_ViewBinding<T extends ShopInfoFragment> implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null to mark the bindings cleared.
   */
  protected T target;

  /**
   * Each of these view fields keeps a view that has a click listener, so unbind can detach that
   * listener.
   */
  private View view2131690077;

  private View view2131690078;

  private View view2131690082;

  private View view2131690083;

  private View view2131690086;

  @UiThread
  public ShopInfoFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the id is not in the layout. The text names the field and method for that error
    // message.
    view = Utils.findRequiredView(source, R.id.instant, "field 'instant' and method 'onClick'");
    target.instant = Utils.castView(view, R.id.instant, "field 'instant'", TextView.class);
    view2131690077 = view;
    // The debouncing listener ignores a click that arrives before the previous debounced click has
    // been handled, so a quick double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.call, "field 'call' and method 'onClick'");
    target.call = Utils.castView(view, R.id.call, "field 'call'", TextView.class);
    view2131690078 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Combines the required lookup and the type check for views that take no click.
    target.bottomBar = Utils.findRequiredViewAsType(source, R.id.bottom_bar, "field 'bottomBar'", LinearLayout.class);
    target.gradeArea = Utils.findRequiredViewAsType(source, R.id.grade_area, "field 'gradeArea'", LinearLayout.class);
    target.medalArea = Utils.findRequiredViewAsType(source, R.id.medal_area, "field 'medalArea'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.endorse, "field 'endorse' and method 'onClick'");
    target.endorse = Utils.castView(view, R.id.endorse, "field 'endorse'", TextView.class);
    view2131690086 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.contactName = Utils.findRequiredViewAsType(source, R.id.contact_name, "field 'contactName'", TextView.class);
    target.contactAddress = Utils.findRequiredViewAsType(source, R.id.contact_address, "field 'contactAddress'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.shopImg = Utils.findRequiredViewAsType(source, R.id.shop_img, "field 'shopImg'", ImageView.class);
    target.shopName = Utils.findRequiredViewAsType(source, R.id.shop_name, "field 'shopName'", TextView.class);
    target.shopId = Utils.findRequiredViewAsType(source, R.id.shop_id, "field 'shopId'", TextView.class);
    target.shopMember = Utils.findRequiredViewAsType(source, R.id.shop_member, "field 'shopMember'", TextView.class);
    view = Utils.findRequiredView(source, R.id.follow, "field 'follow' and method 'onClick'");
    target.follow = Utils.castView(view, R.id.follow, "field 'follow'", TextView.class);
    view2131690082 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.endorseView = Utils.findRequiredViewAsType(source, R.id.endorse_view, "field 'endorseView'", RecyclerView.class);
    // info_or_list only gets a click handler; the fragment has no field for it.
    view = Utils.findRequiredView(source, R.id.info_or_list, "method 'onClick'");
    view2131690083 = view;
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
    T target = this.target;
    // A second unbind fails here instead of dereferencing cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this the fragment's view fields are null. This is why the fragment's network callbacks
    // check follow for null before touching it.
    target.instant = null;
    target.call = null;
    target.bottomBar = null;
    target.gradeArea = null;
    target.medalArea = null;
    target.endorse = null;
    target.contactName = null;
    target.contactAddress = null;
    target.toolbar = null;
    target.shopImg = null;
    target.shopName = null;
    target.shopId = null;
    target.shopMember = null;
    target.follow = null;
    target.endorseView = null;

    // Detaching the listeners stops the views from keeping a reference to the fragment through
    // them.
    view2131690077.setOnClickListener(null);
    view2131690077 = null;
    view2131690078.setOnClickListener(null);
    view2131690078 = null;
    view2131690082.setOnClickListener(null);
    view2131690082 = null;
    view2131690083.setOnClickListener(null);
    view2131690083 = null;
    view2131690086.setOnClickListener(null);
    view2131690086 = null;

    this.target = null;
  }
}
