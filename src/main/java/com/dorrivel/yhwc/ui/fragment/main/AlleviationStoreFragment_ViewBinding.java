/*
 * Finds the four views AlleviationStoreFragment uses in its inflated layout, stores them in the
 * fragment's fields, and clears those fields again on unbind.
 */
package com.dorrivel.yhwc.ui.fragment.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivel.yhwc.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AlleviationStoreFragment_ViewBinding implements Unbinder {
  private AlleviationStoreFragment target;

  @UiThread
  public AlleviationStoreFragment_ViewBinding(AlleviationStoreFragment target, View source) {
    this.target = target;

    // Each lookup requires a view with this id and type; otherwise ButterKnife throws, with the
    // quoted field name in the message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tvToolbarTitle, "field 'tvToolbarTitle'", TextView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.rvAlleviationStore = Utils.findRequiredViewAsType(source, R.id.rvAlleviationStore, "field 'rvAlleviationStore'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlleviationStoreFragment target = this.target;
    // A second unbind finds target already null and throws, so unbind may be called only once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields leaves the fragment with no references to these views.
    target.toolbar = null;
    target.tvToolbarTitle = null;
    target.smartRefreshLayout = null;
    target.rvAlleviationStore = null;
  }
}
