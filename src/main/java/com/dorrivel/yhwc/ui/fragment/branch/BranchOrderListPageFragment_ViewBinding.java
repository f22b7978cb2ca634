/*
 * Binds the order-list tab's views: the constructor finds four views in the given root by id, each
 * one required and cast to its field's type, stores them in the fragment's fields, and reads the
 * total-sales format string through the root view's context. unbind clears the view fields and its
 * own target reference, while the string field stays set.
 */
package com.dorrivel.yhwc.ui.fragment.branch;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivel.yhwc.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BranchOrderListPageFragment_ViewBinding implements Unbinder {
    private BranchOrderListPageFragment target;

    @UiThread
    public BranchOrderListPageFragment_ViewBinding(BranchOrderListPageFragment target, View source) {
        this.target = target;

        target.branchOrderListPageRecycler = Utils.findRequiredViewAsType(source, R.id.branch_order_list_page_recycler, "field 'branchOrderListPageRecycler'", RecyclerView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
        target.branchOrderTotalAmount = Utils.findRequiredViewAsType(source, R.id.branch_order_total_amount, "field 'branchOrderTotalAmount'", TextView.class);
        target.noData = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'noData'", TextView.class);

        Context context = source.getContext();
        target.branchTotalSales = context.getResources().getString(R.string.branch_total_sales);
    }

    @Override
    @CallSuper
    public void unbind() {
        BranchOrderListPageFragment target = this.target;
        // Clearing target before the fields makes a second unbind call fail here with
        // IllegalStateException instead of silently running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.branchOrderListPageRecycler = null;
        target.refresh = null;
        target.branchOrderTotalAmount = null;
        target.noData = null;
    }
}
