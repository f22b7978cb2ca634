/*
 * Binds MyWealthActivity's wealth_detail view to onViewClicked through ButterKnife, keeping the
 * view so unbind can remove the listener.
 */
package com.dorrivel.yhwc.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrivel.yhwc.R;

public class MyWealthActivity_ViewBinding implements Unbinder {
    private MyWealthActivity target;

    private View wealthDetailView;

    @UiThread
    public MyWealthActivity_ViewBinding(MyWealthActivity target) {
        // With no view given, the window's decor view is used as the root for the id lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyWealthActivity_ViewBinding(final MyWealthActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.wealth_detail, "method 'onViewClicked'");
        wealthDetailView = view;
        // ButterKnife's debouncing listener filters rapid repeat clicks before calling
        // onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Unbinding is allowed once; a second call throws because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target = null;

        wealthDetailView.setOnClickListener(null);
        wealthDetailView = null;
    }
}
