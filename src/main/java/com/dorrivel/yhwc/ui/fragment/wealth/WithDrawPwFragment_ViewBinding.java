/*
 * Connects WithDrawPwFragment's view fields and click handlers to its inflated layout, and undoes
 * that on unbind. The constructor looks up each required view and throws if one is absent. It
 * keeps the two clickable views in view2131296393 and view2131297258 so that unbind can detach
 * their listeners.
 */
package com.dorrivel.yhwc.ui.fragment.wealth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrivel.yhwc.R;

public class WithDrawPwFragment_ViewBinding implements Unbinder {
    private WithDrawPwFragment target;

    private View view2131296393;
    private View view2131297258;

    @UiThread
    public WithDrawPwFragment_ViewBinding(final WithDrawPwFragment target, View source) {
        this.target = target;

        View view;
        target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
        target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'confirm'");
        view2131296393 = view;
        // DebouncingOnClickListener drops rapid repeat taps, so a double tap does not call confirm
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.confirm(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_forget_pwd, "method 'forgetPwd'");
        view2131297258 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.forgetPwd(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        WithDrawPwFragment target = this.target;
        // A second unbind throws, because the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fragment's view fields stops them from pointing at a destroyed layout.
        target.tvAmount = null;
        target.etPwd = null;

        view2131296393.setOnClickListener(null);
        view2131296393 = null;
        view2131297258.setOnClickListener(null);
        view2131297258 = null;
    }
}
