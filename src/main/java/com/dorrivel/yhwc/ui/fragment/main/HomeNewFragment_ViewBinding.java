/*
 * Wires a HomeNewFragment to its layout: each view field is looked up by id in the given root view
 * and checked for the expected type, and mLocalCityDefault is read from the local_default string
 * resource. unbind later drops the view references. Each description string names the field and is
 * used in the error raised when a view is missing or of the wrong type.
 */
package com.dorrivel.yhwc.ui.fragment.main;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.ui.view.rollPagerView.RollPagerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeNewFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment until unbind; null afterwards marks the bindings as cleared.
     */
    private HomeNewFragment target;

    @UiThread
    public HomeNewFragment_ViewBinding(HomeNewFragment target, View source) {
        this.target = target;

        target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tvLocation, "field 'tvLocation'", TextView.class);
        target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tvSearch, "field 'tvSearch'", TextView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.rvHomeGoodsMenu = Utils.findRequiredViewAsType(source, R.id.rvHomeGoodsMenu, "field 'rvHomeGoodsMenu'", RecyclerView.class);
        target.ivHomeGoodsMenu = Utils.findRequiredViewAsType(source, R.id.ivHomeGoodsMenu, "field 'ivHomeGoodsMenu'", ImageView.class);
        target.rpvBanner = Utils.findRequiredViewAsType(source, R.id.rpvBanner, "field 'rpvBanner'", RollPagerView.class);
        target.rvHomeGoodsType = Utils.findRequiredViewAsType(source, R.id.rvHomeGoodsType, "field 'rvHomeGoodsType'", RecyclerView.class);
        target.rvAlleviationStore = Utils.findRequiredViewAsType(source, R.id.rvAlleviationStore, "field 'rvAlleviationStore'", RecyclerView.class);
        target.tvMoreEnterpriseProcurement = Utils.findRequiredViewAsType(source, R.id.tvMoreEnterpriseProcurement, "field 'tvMoreEnterpriseProcurement'", TextView.class);
        target.rvEnterpriseProcurement = Utils.findRequiredViewAsType(source, R.id.rvEnterpriseProcurement, "field 'rvEnterpriseProcurement'", RecyclerView.class);
        target.rvPopularRecommend = Utils.findRequiredViewAsType(source, R.id.rvPopularRecommend, "field 'rvPopularRecommend'", RecyclerView.class);

        // Resources are read through the source view's context.
        Context context = source.getContext();
        target.mLocalCityDefault = context.getResources().getString(R.string.local_default);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeNewFragment target = this.target;
        // A second unbind call fails here rather than silently passing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are nulled, so a repeated call is caught by the check above.
        this.target = null;

        // Only the view fields are cleared; mLocalCityDefault keeps its value.
        target.tvLocation = null;
        target.tvSearch = null;
        target.smartRefreshLayout = null;
        target.rvHomeGoodsMenu = null;
        target.ivHomeGoodsMenu = null;
        target.rpvBanner = null;
        target.rvHomeGoodsType = null;
        target.rvAlleviationStore = null;
        target.tvMoreEnterpriseProcurement = null;
        target.rvEnterpriseProcurement = null;
        target.rvPopularRecommend = null;
    }
}
