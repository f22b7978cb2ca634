/*
 * Wires ConfirmOrderFragment to its layout and resources: the submit view's clicks go through a
 * debouncing listener to onClick, and the six dialog strings are copied into the fragment's fields
 * once at bind time.
 */
package com.dorrivel.yhwc.ui.fragment.verification;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrivel.yhwc.R;

public class ConfirmOrderFragment_ViewBinding implements Unbinder {
    private ConfirmOrderFragment target;

    /**
     * Kept so unbind can detach the click listener from the submit view.
     */
    private View view2131297092;

    @UiThread
    public ConfirmOrderFragment_ViewBinding(final ConfirmOrderFragment target, View source) {
        this.target = target;

        View view;
        // The submit view is required, so a layout without that id fails at bind time with an
        // error that names onClick.
        view = Utils.findRequiredView(source, R.id.submit, "method 'onClick'");
        view2131297092 = view;
        // The debouncing listener drops a second tap that arrives too soon after the first, so one
        // quick double tap makes a single credit-info request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });

        // The strings come from the source view's context, so they follow that context's locale
        // and configuration.
        Context context = source.getContext();
        Resources res = context.getResources();
        target.errorPayPw = res.getString(R.string.error_pay_pw);
        target.forgetPw = res.getString(R.string.forget_pw);
        target.inputAgain = res.getString(R.string.input_again);
        target.errorBalance = res.getString(R.string.error_balance);
        target.cancelPay = res.getString(R.string.cancel_pay);
        target.rechargeM = res.getString(R.string.recharge_m);
    }

    @Override
    @CallSuper
    public void unbind() {
        ConfirmOrderFragment target = this.target;
        // Calling unbind twice throws, since the target reference is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the listener and the view reference are cleared; the string fields keep their
        // values after unbind.
        view2131297092.setOnClickListener(null);
        view2131297092 = null;
    }
}
