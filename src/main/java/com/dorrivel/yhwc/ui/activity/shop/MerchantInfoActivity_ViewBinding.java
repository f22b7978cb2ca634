/*
 * Connects a MerchantInfoActivity to its layout. The constructor finds each required view by id,
 * stores it in the activity's fields, and hooks six clickable views to the activity's single
 * onViewClicked handler. The views that carry a click listener are also kept in this object's own
 * fields. When the screen is torn down, unbind is called once: it clears every activity field the
 * constructor set and detaches the stored listeners.
 */
package com.dorrivel.yhwc.ui.activity.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrivel.yhwc.R;

public class MerchantInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind. A null value is how unbind detects a second call.
   */
  private MerchantInfoActivity target;

  /**
   * Views holding a click listener. They are kept here because three of them (tvClickLook,
   * tvCommu, tvCall) have no field on the activity, so unbind could not otherwise reach them to
   * remove the listener.
   */
  private View tvAllClick;
  private View tvFollowClick;
  private View tvPlatformServiceClick;
  private View tvClickLookClick;
  private View tvCommuClick;
  private View tvCallClick;

  @UiThread
  public MerchantInfoActivity_ViewBinding(MerchantInfoActivity target) {
    // Uses the window's decor view as the search root, so every id below must exist somewhere in
    // the activity's window. Call this only after the layout has been set, or the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MerchantInfoActivity_ViewBinding(final MerchantInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws when the id is absent or the view is of another type. A layout
    // that drops any of these views therefore fails here at bind time, not later with a null
    // field.
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tvToolbarTitle, "field 'tvToolbarTitle'", TextView.class);
    target.ivShop = Utils.findRequiredViewAsType(source, R.id.ivShop, "field 'ivShop'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvCertification = Utils.findRequiredViewAsType(source, R.id.tvCertification, "field 'tvCertification'", TextView.class);
    // For views that are both a field and a click target, the view is found once. It is then cast
    // for the field and reused for the listener, so the message names both uses in any failure.
    view = Utils.findRequiredView(source, R.id.tvAll, "field 'tvAll' and method 'onViewClicked'");
    target.tvAll = Utils.castView(view, R.id.tvAll, "field 'tvAll'", TextView.class);
    tvAllClick = view;
    // Every listener forwards to the same onViewClicked, which receives the clicked View and so
    // can tell the sources apart by id. The debouncing base class drops rapid repeat clicks before
    // doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvFollow, "field 'tvFollow' and method 'onViewClicked'");
    target.tvFollow = Utils.castView(view, R.id.tvFollow, "field 'tvFollow'", TextView.class);
    tvFollowClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvOpenShopTime = Utils.findRequiredViewAsType(source, R.id.tvOpenShopTime, "field 'tvOpenShopTime'", TextView.class);
    target.llPersonalShop = Utils.findRequiredViewAsType(source, R.id.llPersonalShop, "field 'llPersonalShop'", LinearLayout.class);
    target.tvReleaseShopNum = Utils.findRequiredViewAsType(source, R.id.tvReleaseShopNum, "field 'tvReleaseShopNum'", TextView.class);
    target.tvDealOrderNum = Utils.findRequiredViewAsType(source, R.id.tvDealOrderNum, "field 'tvDealOrderNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvPlatformService, "field 'tvPlatformService' and method 'onViewClicked'");
    target.tvPlatformService = Utils.castView(view, R.id.tvPlatformService, "field 'tvPlatformService'", TextView.class);
    tvPlatformServiceClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llEnterpriseShop = Utils.findRequiredViewAsType(source, R.id.llEnterpriseShop, "field 'llEnterpriseShop'", LinearLayout.class);
    target.tvServicePhone = Utils.findRequiredViewAsType(source, R.id.tvServicePhone, "field 'tvServicePhone'", TextView.class);
    target.tvContactAddress = Utils.findRequiredViewAsType(source, R.id.tvContactAddress, "field 'tvContactAddress'", TextView.class);
    target.llButtonMenu = Utils.findRequiredViewAsType(source, R.id.llButtonMenu, "field 'llButtonMenu'", LinearLayout.class);
    // These three are click targets only. The activity gets no field for them, just the listener,
    // and the reference is kept only in this class.
    view = Utils.findRequiredView(source, R.id.tvClickLook, "method 'onViewClicked'");
    tvClickLookClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCommu, "method 'onViewClicked'");
    tvCommuClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCall, "method 'onViewClicked'");
    tvCallClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MerchantInfoActivity target = this.target;
    // Makes unbind single-use: a second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields below, so the binding no longer points at the activity while the
    // rest of the method keeps working on the local copy.
    this.target = null;

    // Nulling the activity's view fields lets the view tree be released even if the activity
    // object is still referenced. Code that reads these fields after unbind will see null.
    target.tvToolbarTitle = null;
    target.ivShop = null;
    target.tvName = null;
    target.tvCertification = null;
    target.tvAll = null;
    target.tvFollow = null;
    target.tvOpenShopTime = null;
    target.llPersonalShop = null;
    target.tvReleaseShopNum = null;
    target.tvDealOrderNum = null;
    target.tvPlatformService = null;
    target.llEnterpriseShop = null;
    target.tvServicePhone = null;
    target.tvContactAddress = null;
    target.llButtonMenu = null;

    // Each listener is removed before its reference is dropped. The anonymous listeners capture
    // the activity and would otherwise keep it reachable from any view that outlives it.
    tvAllClick.setOnClickListener(null);
    tvAllClick = null;
    tvFollowClick.setOnClickListener(null);
    tvFollowClick = null;
    tvPlatformServiceClick.setOnClickListener(null);
    tvPlatformServiceClick = null;
    tvClickLookClick.setOnClickListener(null);
    tvClickLookClick = null;
    tvCommuClick.setOnClickListener(null);
    tvCommuClick = null;
    tvCallClick.setOnClickListener(null);
    tvCallClick = null;
  }
}
