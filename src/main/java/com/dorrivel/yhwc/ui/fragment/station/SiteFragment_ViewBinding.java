/*
 * Binds SiteFragment's view fields to views found by id under a given root, and clears them again.
 * The constructor fills every field at once and throws if a required view is missing or has the
 * wrong type. unbind sets each field back to null so the fragment keeps no views after its layout
 * is gone, and it may run only once per binding.
 */
package com.dorrivel.yhwc.ui.fragment.station;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivel.yhwc.R;

public class SiteFragment_ViewBinding implements Unbinder {

    /**
     * Fragment being bound; set to null by unbind, which is how a second unbind is detected.
     */
    private SiteFragment target;

    @UiThread
    public SiteFragment_ViewBinding(SiteFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is absent under source or the view is not of
        // the given class; the quoted field name goes into that message.
        target.siteSearch = Utils.findRequiredViewAsType(source, R.id.site_search, "field 'siteSearch'", EditText.class);
        target.locationSite = Utils.findRequiredViewAsType(source, R.id.location_site, "field 'locationSite'", TextView.class);
        target.siteHistoryList = Utils.findRequiredViewAsType(source, R.id.site_history_list, "field 'siteHistoryList'", RecyclerView.class);
        target.hotSiteList = Utils.findRequiredViewAsType(source, R.id.hot_site_list, "field 'hotSiteList'", RecyclerView.class);
        target.allSiteList = Utils.findRequiredViewAsType(source, R.id.all_site_list, "field 'allSiteList'", RecyclerView.class);
        target.dataArea = Utils.findRequiredViewAsType(source, R.id.data_area, "field 'dataArea'", NestedScrollView.class);
        target.tops = Utils.findRequiredViewAsType(source, R.id.tops, "field 'tops'", ImageView.class);
        target.searchNoData = Utils.findRequiredViewAsType(source, R.id.search_no_data, "field 'searchNoData'", RelativeLayout.class);
        target.searchResultList = Utils.findRequiredViewAsType(source, R.id.search_result_list, "field 'searchResultList'", RecyclerView.class);
        target.searchArea = Utils.findRequiredViewAsType(source, R.id.search_area, "field 'searchArea'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SiteFragment target = this.target;
        // A second call throws rather than doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears every field set in the constructor, so both lists must change together when a
        // bound view is added or removed.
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
    }
}
