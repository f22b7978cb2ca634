/*
 * Binds a ShopInfoActivity to its layout. Required views, including an EditText, a
 * SmartRefreshLayout and a RecyclerView, are found by id and written into the activity's fields,
 * and six views are wired to the activity's onViewClicked. The click views are also held here so
 * that unbind can detach their listeners. Unbind then nulls the activity's fields and this
 * binding's target, and it may run only once.
 */
package com.dorrivel.yhwc.ui.activity.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrivel.yhwc.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ShopInfoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. Its null state is the single-use guard checked in
   * unbind.
   */
  private ShopInfoActivity target;

  /**
   * Click-bound views. llNew, llSale and llPrice exist only here, not on the activity, so this is
   * the only place their listeners can be removed.
   */
  private View ivShopClick;
  private View tvInfoClick;
  private View tvFollowClick;
  private View llNewClick;
  private View llSaleClick;
  private View llPriceClick;

  @UiThread
  public ShopInfoActivity_ViewBinding(ShopInfoActivity target) {
    // Searches from the window's decor view, so the content layout must already be in place when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopInfoActivity_ViewBinding(final ShopInfoActivity target, View source) {
    this.target = target;

    View view;
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    // Found once as a plain View, then cast to ImageView for the field. The same instance gets the
    // listener, so the field and the click target are always the same view.
    view = Utils.findRequiredView(source, R.id.ivShop, "field 'ivShop' and method 'onViewClicked'");
    target.ivShop = Utils.castView(view, R.id.ivShop, "field 'ivShop'", ImageView.class);
    ivShopClick = view;
    // All six listeners call the one onViewClicked, which receives the clicked view and can branch
    // on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvCertification = Utils.findRequiredViewAsType(source, R.id.tvCertification, "field 'tvCertification'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvInfo, "field 'tvInfo' and method 'onViewClicked'");
    target.tvInfo = Utils.castView(view, R.id.tvInfo, "field 'tvInfo'", TextView.class);
    tvInfoClick = view;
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
    target.tvNew = Utils.findRequiredViewAsType(source, R.id.tvNew, "field 'tvNew'", TextView.class);
    target.tvSale = Utils.findRequiredViewAsType(source, R.id.tvSale, "field 'tvSale'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.ivPrice = Utils.findRequiredViewAsType(source, R.id.ivPrice, "field 'ivPrice'", ImageView.class);
    // Throws at bind time if the view with this id is not a SmartRefreshLayout, as every AsType
    // lookup does for its declared class.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.rvGoods = Utils.findRequiredViewAsType(source, R.id.rvGoods, "field 'rvGoods'", RecyclerView.class);
    // llNew, llSale and llPrice are bound for clicks only. Their ids get no activity field, unlike
    // tvNew, tvSale, tvPrice and ivPrice above.
    view = Utils.findRequiredView(source, R.id.llNew, "method 'onViewClicked'");
    llNewClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llSale, "method 'onViewClicked'");
    llSaleClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llPrice, "method 'onViewClicked'");
    llPriceClick = view;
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
    ShopInfoActivity target = this.target;
    // A repeated unbind throws IllegalStateException rather than being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields read null, so any later callback that touches them,
    // such as a refresh result, would hit a null view.
    target.etSearch = null;
    target.ivShop = null;
    target.tvName = null;
    target.tvCertification = null;
    target.tvInfo = null;
    target.tvFollow = null;
    target.tvNew = null;
    target.tvSale = null;
    target.tvPrice = null;
    target.ivPrice = null;
    target.smartRefreshLayout = null;
    target.rvGoods = null;

    // Each listener captures the activity, so it is detached from its view before the reference
    // here is dropped.
    ivShopClick.setOnClickListener(null);
    ivShopClick = null;
    tvInfoClick.setOnClickListener(null);
    tvInfoClick = null;
    tvFollowClick.setOnClickListener(null);
    tvFollowClick = null;
    llNewClick.setOnClickListener(null);
    llNewClick = null;
    llSaleClick.setOnClickListener(null);
    llSaleClick = null;
    llPriceClick.setOnClickListener(null);
    llPriceClick = null;
  }
}
