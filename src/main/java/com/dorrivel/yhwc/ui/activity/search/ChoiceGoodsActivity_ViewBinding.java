/*
 * Fills ChoiceGoodsActivity's view fields from a view tree and sends clicks on the four sort tabs
 * to onViewClicked; unbind undoes both. The one-argument constructor uses the activity's decor
 * view as the tree, so the activity's content must already be set. Each lookup is required, so a
 * missing id or wrong view type fails during binding instead of leaving a null field. unbind works
 * only once: it clears the target, and a second call throws.
 */
package com.dorrivel.yhwc.ui.activity.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrivel.yhwc.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ChoiceGoodsActivity_ViewBinding implements Unbinder {
  private ChoiceGoodsActivity target;

  /**
   * These four fields keep the tab views that got click listeners, so unbind can remove those
   * listeners after the target's fields are nulled.
   */
  private View view2131296758;

  private View view2131296755;

  private View view2131296735;

  private View view2131296749;

  @UiThread
  public ChoiceGoodsActivity_ViewBinding(ChoiceGoodsActivity target) {
    // Delegates to the two-argument constructor with the window's decor view as the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChoiceGoodsActivity_ViewBinding(final ChoiceGoodsActivity target, View source) {
    this.target = target;

    View view;
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The tab views are looked up once and used for both the field and the click binding, so the
    // same view gets both.
    view = Utils.findRequiredView(source, R.id.llSale, "field 'llSale' and method 'onViewClicked'");
    target.llSale = Utils.castView(view, R.id.llSale, "field 'llSale'", LinearLayout.class);
    view2131296758 = view;
    // The debouncing listener swallows rapid repeat taps, so a double tap on a tab does not send
    // two sort requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.llPrice, "field 'llPrice' and method 'onViewClicked'");
    target.llPrice = Utils.castView(view, R.id.llPrice, "field 'llPrice'", LinearLayout.class);
    view2131296755 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.llCommission, "field 'llCommission' and method 'onViewClicked'");
    target.llCommission = Utils.castView(view, R.id.llCommission, "field 'llCommission'", LinearLayout.class);
    view2131296735 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.llNewest, "field 'llNewest' and method 'onViewClicked'");
    target.llNewest = Utils.castView(view, R.id.llNewest, "field 'llNewest'", LinearLayout.class);
    view2131296749 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvSale = Utils.findRequiredViewAsType(source, R.id.tvSale, "field 'tvSale'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tvCommission = Utils.findRequiredViewAsType(source, R.id.tvCommission, "field 'tvCommission'", TextView.class);
    target.tvNewest = Utils.findRequiredViewAsType(source, R.id.tvNewest, "field 'tvNewest'", TextView.class);
    target.ivPrice = Utils.findRequiredViewAsType(source, R.id.ivPrice, "field 'ivPrice'", ImageView.class);
    target.ivCommission = Utils.findRequiredViewAsType(source, R.id.ivCommission, "field 'ivCommission'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChoiceGoodsActivity target = this.target;
    // Guards against a second unbind, since the target was already nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.smartRefreshLayout = null;
    target.recyclerView = null;
    target.llSale = null;
    target.llPrice = null;
    target.llCommission = null;
    target.llNewest = null;
    target.tvSale = null;
    target.tvPrice = null;
    target.tvCommission = null;
    target.tvNewest = null;
    target.ivPrice = null;
    target.ivCommission = null;

    // Listeners are removed from the tabs so the views no longer hold the anonymous listeners,
    // which reference the activity.
    view2131296758.setOnClickListener(null);
    view2131296758 = null;
    view2131296755.setOnClickListener(null);
    view2131296755 = null;
    view2131296735.setOnClickListener(null);
    view2131296735 = null;
    view2131296749.setOnClickListener(null);
    view2131296749 = null;
  }
}
