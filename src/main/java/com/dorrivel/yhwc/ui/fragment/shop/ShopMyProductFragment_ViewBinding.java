/*
 * Fills the fragment's view fields from the inflated root and routes clicks on the three tabs, the
 * choose-goods button and the release view to onViewClicked. The constructor looks up each
 * required view, failing if it is absent or has the wrong type, keeps the clickable ones and
 * attaches listeners. unbind clears the fragment's fields and detaches those listeners, and it
 * works only once.
 */
package com.dorrivel.yhwc.ui.fragment.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrivel.yhwc.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ShopMyProductFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind finds it null and throws.
   */
  private ShopMyProductFragment target;

  /**
   * The clickable views are kept here so unbind can remove their listeners.
   */
  private View tvAllGoodsView;
  private View tvOrdinaryGoodsView;
  private View tvDistributionGoodsView;
  private View btChoiceGoodsView;
  private View releaseView;

  @UiThread
  public ShopMyProductFragment_ViewBinding(final ShopMyProductFragment target, View source) {
    this.target = target;

    target.llMenu = Utils.findRequiredViewAsType(source, R.id.llMenu, "field 'llMenu'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tvAllGoods, "field 'tvAllGoods' and method 'onViewClicked'");
    target.tvAllGoods = Utils.castView(view, R.id.tvAllGoods, "field 'tvAllGoods'", TextView.class);
    tvAllGoodsView = view;
    // A DebouncingOnClickListener filters rapid repeated clicks before calling the fragment's
    // handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvOrdinaryGoods, "field 'tvOrdinaryGoods' and method 'onViewClicked'");
    target.tvOrdinaryGoods = Utils.castView(view, R.id.tvOrdinaryGoods, "field 'tvOrdinaryGoods'", TextView.class);
    tvOrdinaryGoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDistributionGoods, "field 'tvDistributionGoods' and method 'onViewClicked'");
    target.tvDistributionGoods = Utils.castView(view, R.id.tvDistributionGoods, "field 'tvDistributionGoods'", TextView.class);
    tvDistributionGoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vAllGoods = Utils.findRequiredView(source, R.id.vAllGoods, "field 'vAllGoods'");
    target.vOrdinaryGoods = Utils.findRequiredView(source, R.id.vOrdinaryGoods, "field 'vOrdinaryGoods'");
    target.vDistributionGoods = Utils.findRequiredView(source, R.id.vDistributionGoods, "field 'vDistributionGoods'");
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.btChoiceGoods, "field 'btChoiceGoods' and method 'onViewClicked'");
    target.btChoiceGoods = Utils.castView(view, R.id.btChoiceGoods, "field 'btChoiceGoods'", Button.class);
    btChoiceGoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The release view gets no field, only the click handler, but it must still exist in the
    // layout.
    view = Utils.findRequiredView(source, R.id.release, "method 'onViewClicked'");
    releaseView = view;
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
    ShopMyProductFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later unbind call hits the guard above.
    this.target = null;

    target.llMenu = null;
    target.tvAllGoods = null;
    target.tvOrdinaryGoods = null;
    target.tvDistributionGoods = null;
    target.vAllGoods = null;
    target.vOrdinaryGoods = null;
    target.vDistributionGoods = null;
    target.recyclerView = null;
    target.refresh = null;
    target.btChoiceGoods = null;

    // Detaching the listeners stops the views from calling back into the fragment after the
    // bindings are cleared.
    tvAllGoodsView.setOnClickListener(null);
    tvAllGoodsView = null;
    tvOrdinaryGoodsView.setOnClickListener(null);
    tvOrdinaryGoodsView = null;
    tvDistributionGoodsView.setOnClickListener(null);
    tvDistributionGoodsView = null;
    btChoiceGoodsView.setOnClickListener(null);
    btChoiceGoodsView = null;
    releaseView.setOnClickListener(null);
    releaseView = null;
  }
}
