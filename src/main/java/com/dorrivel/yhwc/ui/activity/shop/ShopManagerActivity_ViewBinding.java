/*
 * Connects ShopManagerActivity to its layout through ButterKnife: the constructor looks up seven
 * views by ID and writes them into the activity's fields, then looks up thirteen clickable views
 * and gives each a debounced listener that forwards to the activity's single onClick. The
 * clickable views are also kept in this object's own fields, so unbind can later detach their
 * listeners. Construction must run on the UI thread after the layout is set. unbind nulls
 * everything, and calling it a second time throws IllegalStateException.
 */
package com.dorrivel.yhwc.ui.activity.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrivel.yhwc.R;

public class ShopManagerActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound, held until unbind; null here means the bindings were already
   * cleared.
   */
  private ShopManagerActivity target;

  /**
   * Each clickable view is stored only so that unbind can remove its listener and drop the
   * reference.
   */
  private View viewBtOpenShop;

  private View viewBtReturnHome;

  private View viewBtAgainVerify;

  private View viewBtNoVerfify;

  private View viewTvOrder;

  private View viewTvGoods;

  private View viewTvCheck;

  private View viewTvPreview;

  private View viewTvDistributionMarket;

  private View viewTvMyCommission;

  private View viewTvExtensionQrCode;

  private View viewTvFriendShare;

  private View viewTvSupplier;

  @UiThread
  public ShopManagerActivity_ViewBinding(ShopManagerActivity target) {
    // Uses the window's decor view as the search root, so IDs are looked up across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopManagerActivity_ViewBinding(final ShopManagerActivity target, View source) {
    this.target = target;

    // One local variable is reused for each clickable view before it is copied into its dedicated
    // field.
    View view;
    // findRequiredViewAsType throws if the ID is absent or the view has another type; the quoted
    // description names the field in that error.
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tvToolbarTitle, "field 'tvToolbarTitle'", TextView.class);
    target.llNotOpened = Utils.findRequiredViewAsType(source, R.id.llNotOpened, "field 'llNotOpened'", LinearLayout.class);
    target.llInAudit = Utils.findRequiredViewAsType(source, R.id.llInAudit, "field 'llInAudit'", LinearLayout.class);
    target.llNotPass = Utils.findRequiredViewAsType(source, R.id.llNotPass, "field 'llNotPass'", LinearLayout.class);
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tvReason, "field 'tvReason'", TextView.class);
    target.llMenu = Utils.findRequiredViewAsType(source, R.id.llMenu, "field 'llMenu'", LinearLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Every clickable view below gets the same kind of listener and calls the same target.onClick,
    // so the activity must tell them apart by view ID.
    view = Utils.findRequiredView(source, R.id.btOpenShop, "method 'onClick'");
    viewBtOpenShop = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a fast double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btReturnHome, "method 'onClick'");
    viewBtReturnHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btAgainVerify, "method 'onClick'");
    viewBtAgainVerify = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btNoVerfify, "method 'onClick'");
    viewBtNoVerfify = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvOrder, "method 'onClick'");
    viewTvOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvGoods, "method 'onClick'");
    viewTvGoods = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCheck, "method 'onClick'");
    viewTvCheck = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPreview, "method 'onClick'");
    viewTvPreview = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDistributionMarket, "method 'onClick'");
    viewTvDistributionMarket = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvMyCommission, "method 'onClick'");
    viewTvMyCommission = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvExtensionQrCode, "method 'onClick'");
    viewTvExtensionQrCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvFriendShare, "method 'onClick'");
    viewTvFriendShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSupplier, "method 'onClick'");
    viewTvSupplier = view;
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
    // The field is copied to a local and cleared before anything else, so a second unbind call
    // hits the null check and fails immediately.
    ShopManagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields releases its references to the views after unbinding.
    target.tvToolbarTitle = null;
    target.llNotOpened = null;
    target.llInAudit = null;
    target.llNotPass = null;
    target.tvReason = null;
    target.llMenu = null;
    target.toolbar = null;

    // Removing each listener drops the anonymous listener that captured the activity, so the views
    // no longer reach it through the listener; the field is nulled afterwards.
    viewBtOpenShop.setOnClickListener(null);
    viewBtOpenShop = null;
    viewBtReturnHome.setOnClickListener(null);
    viewBtReturnHome = null;
    viewBtAgainVerify.setOnClickListener(null);
    viewBtAgainVerify = null;
    viewBtNoVerfify.setOnClickListener(null);
    viewBtNoVerfify = null;
    viewTvOrder.setOnClickListener(null);
    viewTvOrder = null;
    viewTvGoods.setOnClickListener(null);
    viewTvGoods = null;
    viewTvCheck.setOnClickListener(null);
    viewTvCheck = null;
    viewTvPreview.setOnClickListener(null);
    viewTvPreview = null;
    viewTvDistributionMarket.setOnClickListener(null);
    viewTvDistributionMarket = null;
    viewTvMyCommission.setOnClickListener(null);
    viewTvMyCommission = null;
    viewTvExtensionQrCode.setOnClickListener(null);
    viewTvExtensionQrCode = null;
    viewTvFriendShare.setOnClickListener(null);
    viewTvFriendShare = null;
    viewTvSupplier.setOnClickListener(null);
    viewTvSupplier = null;
  }
}
