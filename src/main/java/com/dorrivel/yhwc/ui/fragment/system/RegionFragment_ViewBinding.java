/*
 * Binds RegionFragment's single RecyclerView field by id in the constructor and clears it in
 * unbind, which throws if called a second time.
 */
package com.dorrivel.yhwc.ui.fragment.system;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivel.yhwc.R;

public class RegionFragment_ViewBinding implements Unbinder {

    private RegionFragment target;

    @UiThread
    public RegionFragment_ViewBinding(RegionFragment target, View source) {
        this.target = target;

        // Throws if region_list is missing under source or is not a RecyclerView.
        target.regionList = Utils.findRequiredViewAsType(source, R.id.region_list, "field 'regionList'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RegionFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.regionList = null;
    }
}
