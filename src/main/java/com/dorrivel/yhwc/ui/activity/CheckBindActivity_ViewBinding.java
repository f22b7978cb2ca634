/*
 * Binds the CheckBindActivity views to its fields and sends clicks on the wechat_bind row to
 * onClick, then undoes all of this in unbind. findRequiredView throws if an id is missing from the
 * inflated layout.
 */
package com.dorrivel.yhwc.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrivel.yhwc.R;

public class CheckBindActivity_ViewBinding<T extends CheckBindActivity> implements Unbinder {
    protected T target;

    private View view2131689655;

    @UiThread
    public CheckBindActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.wechatBindState = Utils.findRequiredViewAsType(source, R.id.wechat_bind_state, "field 'wechatBindState'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.wechat_bind, "field 'wechatBind' and method 'onClick'");
        target.wechatBind = Utils.castView(view, R.id.wechat_bind, "field 'wechatBind'", RelativeLayout.class);
        // The clicked view is kept so that unbind can detach its listener.
        view2131689655 = view;
        // DebouncingOnClickListener drops repeat taps that arrive before the previous click has
        // been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because target is cleared at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.wechatBindState = null;
        target.wechatBind = null;

        view2131689655.setOnClickListener(null);
        view2131689655 = null;


        this.target = null;
    }
}
