/*
 * Shows the confirmation text that CashRechargeFragment's WeChat path stores under pay_message on
 * the host activity's intent, and closes that activity when the ensure button is tapped.
 */
package com.dorrivel.yhwc.ui.fragment.pay;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.OnClick;

import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.base.BaseFragment;

public class ChargeSuccessFragment extends BaseFragment {


    @BindView(R.id.finish_message)
    TextView finishMessage;
    @BindArray(R.array.recharge_mode)
    String[] rechargeMode;


    public static ChargeSuccessFragment newInstance(){
        Bundle bundle = new Bundle();
        ChargeSuccessFragment chargeSuccessFragment = new ChargeSuccessFragment();
        chargeSuccessFragment.setArguments(bundle);
        return chargeSuccessFragment;
    }
    @Override
    public void init(Bundle savedInstanceState) {
        // If the extra was never set or was removed after a failed request, the text view receives
        // null.
        String messsage = getActivity().getIntent().getStringExtra("pay_message");
        finishMessage.setText(messsage);
    }

    @Override
    public void initEvent() {

    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_charge_success;
    }

    @OnClick(R.id.ensure)
    public void onClick() {
        // Finishing the host activity closes this screen together with any other fragment it
        // holds.
        getActivity().finish();
    }
}
