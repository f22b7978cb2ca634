/*
 * Finds the toolbar title and the list of a MorePopularRecommendActivity in a view tree, stores
 * them in the activity's fields and clears them on unbind.
 */
package com.dorrivel.yhwc.ui.activity.alleviationstore;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivel.yhwc.R;

public class MorePopularRecommendActivity_ViewBinding implements Unbinder {
  private MorePopularRecommendActivity target;

  @UiThread
  public MorePopularRecommendActivity_ViewBinding(MorePopularRecommendActivity target) {
    // Defaults the search root to the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MorePopularRecommendActivity_ViewBinding(MorePopularRecommendActivity target,
      View source) {
    this.target = target;

    // Both lookups throw if the id is missing or the view has the wrong type.
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tvToolbarTitle, "field 'tvToolbarTitle'", TextView.class);
    target.rvMoreEnterpriseProcurement = Utils.findRequiredViewAsType(source, R.id.rvMoreEnterpriseProcurement, "field 'rvMoreEnterpriseProcurement'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MorePopularRecommendActivity target = this.target;
    // Reading the target and then nulling it makes a second unbind throw rather than repeat.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvToolbarTitle = null;
    target.rvMoreEnterpriseProcurement = null;
  }
}
