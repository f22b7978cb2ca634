/*
 * Connects MProductManageFragment's view fields and click handlers to a layout root. The
 * constructor finds five views and assigns them to the target's fields. It then registers
 * debouncing click listeners on four buttons: three go to onUnPublishedClick and tv_publish goes
 * to onPublishedClick. The button views are kept so unbind can remove their listeners, null the
 * target's fields and drop the target. A second unbind throws IllegalStateException.
 */
package com.dorrivel.yhwc.ui.fragment.n.mutual;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrivel.yhwc.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class MProductManageFragment_ViewBinding<T extends MProductManageFragment> implements Unbinder {
  /**
   * Held until unbind; null means the bindings are already cleared.
   */
  protected T target;

  /**
   * Button references are kept only so unbind can detach their listeners.
   */
  private View editUnpublishView;
  private View addGoodsView;
  private View editPublishView;
  private View publishView;

  @UiThread
  public MProductManageFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup fails if the id is missing or the view has the wrong type, and the quoted field
    // name goes into that error message.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.llUnpublished = Utils.findRequiredViewAsType(source, R.id.ll_unpublished, "field 'llUnpublished'", LinearLayout.class);
    target.llPublish = Utils.findRequiredViewAsType(source, R.id.ll_published, "field 'llPublish'", LinearLayout.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", PtrClassicFrameLayout.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_edit_unpublish, "method 'onUnPublishedClick'");
    editUnpublishView = view;
    // The debouncing listener filters out rapid repeated clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onUnPublishedClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_goods, "method 'onUnPublishedClick'");
    addGoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onUnPublishedClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_edit_publish, "method 'onUnPublishedClick'");
    editPublishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onUnPublishedClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_publish, "method 'onPublishedClick'");
    publishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onPublishedClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling these fields is what makes later null checks on them, such as the one in the delayed
    // refresh, meaningful.
    target.rvList = null;
    target.llUnpublished = null;
    target.llPublish = null;
    target.refresh = null;
    target.tvNoData = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the fragment.
    editUnpublishView.setOnClickListener(null);
    editUnpublishView = null;
    addGoodsView.setOnClickListener(null);
    addGoodsView = null;
    editPublishView.setOnClickListener(null);
    editPublishView = null;
    publishView.setOnClickListener(null);
    publishView = null;

    // Clearing the target makes any later unbind hit the guard above.
    this.target = null;
  }
}
