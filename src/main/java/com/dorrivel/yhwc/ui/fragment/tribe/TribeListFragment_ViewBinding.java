/*
 * Connects TribeListFragment's annotated view fields to the inflated layout by resource id, and
 * clears them again on unbind.
 */
package com.dorrivel.yhwc.ui.fragment.tribe;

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

public class TribeListFragment_ViewBinding implements Unbinder {
    private TribeListFragment target;

    @UiThread
    public TribeListFragment_ViewBinding(TribeListFragment target, View source) {
        this.target = target;

        target.searchTribe = Utils.findRequiredViewAsType(source, R.id.search_tribe, "field 'searchTribe'", EditText.class);
        target.searchDelete = Utils.findRequiredViewAsType(source, R.id.search_delete, "field 'searchDelete'", ImageView.class);
        target.selectName = Utils.findRequiredViewAsType(source, R.id.select_name, "field 'selectName'", TextView.class);
        target.selectBtn = Utils.findRequiredViewAsType(source, R.id.select_btn, "field 'selectBtn'", ImageView.class);
        target.tribeList = Utils.findRequiredViewAsType(source, R.id.tribe_list, "field 'tribeList'", RecyclerView.class);
        target.allSelect = Utils.findRequiredView(source, R.id.all_select, "field 'allSelect'");
    }

    @Override
    @CallSuper
    public void unbind() {
        TribeListFragment target = this.target;
        // A second unbind throws instead of silently nulling fields of a fragment it no longer
        // holds.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping the reference first makes this binding unusable even if a later line throws.
        this.target = null;

        target.searchTribe = null;
        target.searchDelete = null;
        target.selectName = null;
        target.selectBtn = null;
        target.tribeList = null;
        target.allSelect = null;
    }
}
