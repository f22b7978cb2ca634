/*
 * Looks up seven views of an AlleviationStoreActivity in a view tree, casts each to its expected
 * type and writes it into the activity's fields. unbind clears those fields again. The binding
 * keeps the activity reference so that unbind can reach it, and unbind may run only once.
 */
package com.dorrivel.yhwc.ui.activity.alleviationstore;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivel.yhwc.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AlleviationStoreActivity_ViewBinding implements Unbinder {
  private AlleviationStoreActivity target;

  /**
   * Uses the window's decor view as the search root, so every view in the activity's content can
   * be found.
   */
  @UiThread
  public AlleviationStoreActivity_ViewBinding(AlleviationStoreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AlleviationStoreActivity_ViewBinding(AlleviationStoreActivity target, View source) {
    this.target = target;

    // Each lookup is required: Utils throws if the id is missing or the view is not of the given
    // class, and the quoted field name appears in the message.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    target.ivStore = Utils.findRequiredViewAsType(source, R.id.ivStore, "field 'ivStore'", ImageView.class);
    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tvStoreName, "field 'tvStoreName'", TextView.class);
    target.btCollection = Utils.findRequiredViewAsType(source, R.id.btCollection, "field 'btCollection'", TextView.class);
    target.ivBanner = Utils.findRequiredViewAsType(source, R.id.ivBanner, "field 'ivBanner'", ImageView.class);
    target.rvAlleviationStoreGoods = Utils.findRequiredViewAsType(source, R.id.rvAlleviationStoreGoods, "field 'rvAlleviationStoreGoods'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlleviationStoreActivity target = this.target;
    // Nulling this.target right after this check means a second unbind throws here instead of
    // clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views.
    target.etSearch = null;
    target.ivStore = null;
    target.tvStoreName = null;
    target.btCollection = null;
    target.ivBanner = null;
    target.rvAlleviationStoreGoods = null;
    target.smartRefreshLayout = null;
  }
}
