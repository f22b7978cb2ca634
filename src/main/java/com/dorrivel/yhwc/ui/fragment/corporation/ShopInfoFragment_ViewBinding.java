/*
 * Connects ShopInfoFragment to its layout. The constructor looks up each view by id in source,
 * casts it and stores it in the matching target field. For instant, call, endorse, follow and
 * info_or_list it also installs a DebouncingOnClickListener that forwards to target.onClick. The
 * click views are kept in their own fields so unbind can detach those listeners after clearing the
 * target's view fields. findRequiredView throws when an id is missing from the layout, so binding
 * fails at construction rather than later.
 */
package com.dorrivel.yhwc.ui.fragment.corporation;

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

public class ShopInfoFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound. unbind sets it to null, which is how a repeated unbind is detected.
   */
  private ShopInfoFragment target;

  /**
   * References held only so unbind can remove the click listeners. The target has no field for
   * info_or_list, so its view is kept only here.
   */
  private View instantClickView;
  private View callClickView;
  private View followClickView;
  private View infoOrListClickView;
  private View endorseClickView;

  @UiThread
  public ShopInfoFragment_ViewBinding(final ShopInfoFragment target, View source) {
    this.target = target;

    View view;
    // A click-bound field is first found as a plain View and then cast, so the same view object
    // both fills the field and gets the listener.
    view = Utils.findRequiredView(source, R.id.instant, "field 'instant' and method 'onClick'");
    target.instant = Utils.castView(view, R.id.instant, "field 'instant'", TextView.class);
    instantClickView = view;
    // The debouncing listener drops further clicks that arrive before its posted reset runs, so a
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.call, "field 'call' and method 'onClick'");
    target.call = Utils.castView(view, R.id.call, "field 'call'", TextView.class);
    callClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.bottomBar = Utils.findRequiredViewAsType(source, R.id.bottom_bar, "field 'bottomBar'", LinearLayout.class);
    target.gradeArea = Utils.findRequiredViewAsType(source, R.id.grade_area, "field 'gradeArea'", LinearLayout.class);
    target.medalArea = Utils.findRequiredViewAsType(source, R.id.medal_area, "field 'medalArea'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.endorse, "field 'endorse' and method 'onClick'");
    target.endorse = Utils.castView(view, R.id.endorse, "field 'endorse'", TextView.class);
    endorseClickView = view;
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
    followClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.endorseView = Utils.findRequiredViewAsType(source, R.id.endorse_view, "field 'endorseView'", RecyclerView.class);
    // info_or_list is bound for clicks only; nothing is stored on the target.
    view = Utils.findRequiredView(source, R.id.info_or_list, "method 'onClick'");
    infoOrListClickView = view;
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
    ShopInfoFragment target = this.target;
    // Throwing on a cleared target stops a second unbind from touching click views that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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

    // Listeners are removed so the views no longer call into the fragment after unbind.
    instantClickView.setOnClickListener(null);
    instantClickView = null;
    callClickView.setOnClickListener(null);
    callClickView = null;
    followClickView.setOnClickListener(null);
    followClickView = null;
    infoOrListClickView.setOnClickListener(null);
    infoOrListClickView = null;
    endorseClickView.setOnClickListener(null);
    endorseClickView = null;
  }
}
