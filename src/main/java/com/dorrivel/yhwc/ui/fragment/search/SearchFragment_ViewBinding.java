/*
 * Assigns SearchFragment's view fields from views found by ID under the given root, and routes the
 * clear button's clicks to onViewClicked. unbind nulls those fields and removes the click
 * listener. A second call to unbind throws IllegalStateException.
 */
package com.dorrivel.yhwc.ui.fragment.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrivel.yhwc.R;

public class SearchFragment_ViewBinding implements Unbinder {
  private SearchFragment target;

  /**
   * Keeps the clear button so unbind can remove its listener.
   */
  private View view2131296619;

  @UiThread
  public SearchFragment_ViewBinding(final SearchFragment target, View source) {
    this.target = target;

    View view;
    target.searchResult = Utils.findRequiredViewAsType(source, R.id.search_result, "field 'searchResult'", RecyclerView.class);
    target.topRecommendedList = Utils.findRequiredViewAsType(source, R.id.ll_top_recommended_list, "field 'topRecommendedList'", LinearLayout.class);
    target.topRecommendedContainer = Utils.findRequiredViewAsType(source, R.id.top_recommended_container, "field 'topRecommendedContainer'", ScrollView.class);
    // Fetched as a plain View because the same view fills the field and receives the listener.
    view = Utils.findRequiredView(source, R.id.his_clear, "field 'hisClear' and method 'onViewClicked'");
    target.hisClear = Utils.castView(view, R.id.his_clear, "field 'hisClear'", ImageView.class);
    view2131296619 = view;
    // The debouncing listener drops rapid repeat clicks before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.historyList = Utils.findRequiredViewAsType(source, R.id.history_list, "field 'historyList'", RecyclerView.class);
    target.searchHs = Utils.findRequiredViewAsType(source, R.id.search_hs, "field 'searchHs'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind reaches the exception above.
    this.target = null;

    target.searchResult = null;
    target.topRecommendedList = null;
    target.topRecommendedContainer = null;
    target.hisClear = null;
    target.historyList = null;
    target.searchHs = null;

    view2131296619.setOnClickListener(null);
    view2131296619 = null;
  }
}
