/*
 * Binds the views of a SettlementCenterActivity to its fields and sends clicks on two views to the
 * activity's onViewClicked, then reverses this in unbind. The one-argument constructor searches
 * from the window's decor view. The two-argument constructor looks up each view by id and throws
 * if a view is missing or has the wrong type. The two clickable views are kept in fields so that
 * unbind can remove their listeners. unbind may run only once; a second call throws.
 */
package com.dorrivel.yhwc.ui.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrivel.yhwc.R;

public class SettlementCenterActivity_ViewBinding implements Unbinder {
    private SettlementCenterActivity target;

    /**
     * Held only so that unbind can detach this view's click listener.
     */
    private View view2131296597;
    private View view2131296508;

    @UiThread
    public SettlementCenterActivity_ViewBinding(SettlementCenterActivity target) {
        // The decor view is the root of the whole window, so an id anywhere in the activity's
        // layout is found from it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SettlementCenterActivity_ViewBinding(final SettlementCenterActivity target, View source) {
        this.target = target;

        View view;
        target.orderAmount = Utils.findRequiredViewAsType(source, R.id.order_amount, "field 'orderAmount'", TextView.class);
        target.poundage = Utils.findRequiredViewAsType(source, R.id.poundage, "field 'poundage'", TextView.class);
        target.pursePayWayGroup = Utils.findRequiredViewAsType(source, R.id.purse_pay_way_group, "field 'pursePayWayGroup'", RadioGroup.class);
        target.basisPurse = Utils.findRequiredViewAsType(source, R.id.basis_purse, "field 'basisPurse'", RadioButton.class);
        target.yibeiPurse = Utils.findRequiredViewAsType(source, R.id.yibei_purse, "field 'yibeiPurse'", RadioButton.class);
        target.cashPurse = Utils.findRequiredViewAsType(source, R.id.cash_purse, "field 'cashPurse'", RadioButton.class);
        target.walletDeductions = Utils.findRequiredViewAsType(source, R.id.wallet_deductions, "field 'walletDeductions'", TextView.class);
        target.payPasswordEdit = Utils.findRequiredViewAsType(source, R.id.pay_password_edit, "field 'payPasswordEdit'", EditText.class);
        // The forgot-password view and the confirm-pay view share one onViewClicked handler, which
        // tells them apart by the view passed in. DebouncingOnClickListener suppresses rapid
        // repeat clicks, so a double tap on pay reaches the activity once.
        view = Utils.findRequiredView(source, R.id.forgot_password, "method 'onViewClicked'");
        view2131296597 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.determine_pay, "method 'onViewClicked'");
        view2131296508 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SettlementCenterActivity target = this.target;
        // Clearing target before the fields makes a repeated call fail at this check instead of
        // running the cleanup again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.orderAmount = null;
        target.poundage = null;
        target.pursePayWayGroup = null;
        target.basisPurse = null;
        target.yibeiPurse = null;
        target.cashPurse = null;
        target.walletDeductions = null;
        target.payPasswordEdit = null;

        // Removing the listeners drops the anonymous listeners' references to target, so no view
        // keeps the activity reachable after unbinding.
        view2131296597.setOnClickListener(null);
        view2131296597 = null;
        view2131296508.setOnClickListener(null);
        view2131296508 = null;
    }
}
