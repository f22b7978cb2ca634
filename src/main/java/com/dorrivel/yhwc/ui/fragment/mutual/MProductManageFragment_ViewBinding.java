/*
 * Connects an MProductManageFragment to its inflated layout: the constructor finds the five views
 * the fragment uses and wires four click targets, three to onUnPublishedClick and tv_publish to
 * onPublishedClick. Each goes through a DebouncingOnClickListener, which drops rapid repeat taps.
 * unbind() undoes all of this and may run only once.
 */
package com.dorrivel.yhwc.ui.fragment.mutual;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrivel.yhwc.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * desc   :商品管理已发布和未发布
 */
public class MProductManageFragment_ViewBinding implements Unbinder {
    /**
     * Null after unbind(); a second unbind() sees that and throws.
     */
    private MProductManageFragment target;

    /**
     * Click targets kept so unbind() can detach their listeners.
     */
    private View viewEditUnpublish;
    private View viewAddGoods;
    private View viewEditPublish;
    private View viewPublish;

    @UiThread
    public MProductManageFragment_ViewBinding(final MProductManageFragment target, View source) {
        this.target = target;

        // Each lookup fails if the id is missing from source or has another view type; the quoted
        // description names the field in that error.
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'",
                RecyclerView.class);
        target.llUnpublished = Utils
                .findRequiredViewAsType(source, R.id.ll_unpublished, "field 'llUnpublished'",
                        LinearLayout.class);
        target.llPublish = Utils
                .findRequiredViewAsType(source, R.id.ll_published, "field 'llPublish'",
                        LinearLayout.class);
        target.refresh = Utils
                .findRequiredViewAsType(source, R.id.refresh, "field 'refresh'",
                        SmartRefreshLayout.class);
        target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'",
                TextView.class);

        // tv_edit_unpublish, tv_add_goods and tv_edit_publish all call onUnPublishedClick, which
        // tells them apart by view id.
        viewEditUnpublish = Utils.findRequiredView(source, R.id.tv_edit_unpublish, "method 'onUnPublishedClick'");
        viewEditUnpublish.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onUnPublishedClick(v);
            }
        });
        viewAddGoods = Utils.findRequiredView(source, R.id.tv_add_goods, "method 'onUnPublishedClick'");
        viewAddGoods.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onUnPublishedClick(v);
            }
        });
        viewEditPublish = Utils.findRequiredView(source, R.id.tv_edit_publish, "method 'onUnPublishedClick'");
        viewEditPublish.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onUnPublishedClick(v);
            }
        });
        viewPublish = Utils.findRequiredView(source, R.id.tv_publish, "method 'onPublishedClick'");
        viewPublish.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onPublishedClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Clearing target first makes any later unbind() fail immediately.
        MProductManageFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the fragment's view fields is why its network callbacks check refresh for null.
        target.rvList = null;
        target.llUnpublished = null;
        target.llPublish = null;
        target.refresh = null;
        target.tvNoData = null;

        // Detaching listeners stops late clicks from reaching the fragment after unbinding.
        viewEditUnpublish.setOnClickListener(null);
        viewEditUnpublish = null;
        viewAddGoods.setOnClickListener(null);
        viewAddGoods = null;
        viewEditPublish.setOnClickListener(null);
        viewEditPublish = null;
        viewPublish.setOnClickListener(null);
        viewPublish = null;
    }
}
