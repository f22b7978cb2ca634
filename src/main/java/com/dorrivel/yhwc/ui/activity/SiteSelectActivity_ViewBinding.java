/*
 * Binds ten views of a SiteSelectActivity to its fields and later clears them. The constructor
 * looks up each view by id under the given source view and stores it, cast to the field's type, on
 * the target. unbind nulls the same ten fields and then drops the target, so the constructor must
 * run first and a second unbind throws.
 */
package com.dorrivel.yhwc.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivel.yhwc.R;

public class SiteSelectActivity_ViewBinding<T extends SiteSelectActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; null afterwards marks the bindings as cleared.
   */
  protected T target;

  @UiThread
  public SiteSelectActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Butter Knife's findRequiredViewAsType raises an error quoting the field name if the id is
    // absent under source or the view is not of the stated class.
    target.siteSearch = Utils.findRequiredViewAsType(source, R.id.site_search, "field 'siteSearch'", EditText.class);
    target.locationSite = Utils.findRequiredViewAsType(source, R.id.location_site, "field 'locationSite'", TextView.class);
    target.siteHistoryList = Utils.findRequiredViewAsType(source, R.id.site_history_list, "field 'siteHistoryList'", RecyclerView.class);
    target.hotSiteList = Utils.findRequiredViewAsType(source, R.id.hot_site_list, "field 'hotSiteList'", RecyclerView.class);
    target.allSiteList = Utils.findRequiredViewAsType(source, R.id.all_site_list, "field 'allSiteList'", RecyclerView.class);
    target.dataArea = Utils.findRequiredViewAsType(source, R.id.data_area, "field 'dataArea'", ScrollView.class);
    target.tops = Utils.findRequiredViewAsType(source, R.id.tops, "field 'tops'", ImageView.class);
    target.searchNoData = Utils.findRequiredViewAsType(source, R.id.search_no_data, "field 'searchNoData'", RelativeLayout.class);
    target.searchResultList = Utils.findRequiredViewAsType(source, R.id.search_result_list, "field 'searchResultList'", RecyclerView.class);
    target.searchArea = Utils.findRequiredViewAsType(source, R.id.search_area, "field 'searchArea'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against double unbinding, since the line clearing this.target below makes any later
    // call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.siteSearch = null;
    target.locationSite = null;
    target.siteHistoryList = null;
    target.hotSiteList = null;
    target.allSiteList = null;
    target.dataArea = null;
    target.tops = null;
    target.searchNoData = null;
    target.searchResultList = null;
    target.searchArea = null;

    // Cleared last, after the fields, so the guard above only trips once every view reference is
    // gone.
    this.target = null;
  }
}
