/*
 * Final screen of a payment flow. init shows the text passed in the host activity's intent under
 * the MESSAGE key and creates the wealth service, and the finish button closes the host activity.
 * The recharge mode names are bound from the recharge_mode array.
 */
package com.dorrivel.yhwc.ui.fragment.pay;

import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.OnClick;

import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.base.BaseFragment;
import com.dorrivel.yhwc.base.JsonCallBack;
import com.dorrivel.yhwc.bean.Order;
import com.dorrivel.yhwc.bean.ResponseMessage;
import com.dorrivel.yhwc.dataService.MyWealthService;
import com.dorrivel.yhwc.util.APIConstants;
import com.dorrivel.yhwc.util.GsonUtil;
import com.dorrivel.yhwc.util.KeyUtil;

import okhttp3.Call;

/**
 * 支付完成fragment
 */
public class PaySuccessFragment extends BaseFragment {


    @BindView(R.id.finish_message)
    TextView finishMessage;
    @BindArray(R.array.recharge_mode)
    String[] rechargeMode;

    /**
     * Intent extra key for the message text. It is read from the host activity's intent, not from
     * this fragment's arguments, which newInstance leaves empty.
     */
    public static final String MESSAGE = "message";
    private MyWealthService service;


    public static PaySuccessFragment newInstance() {
        Bundle bundle = new Bundle();
        PaySuccessFragment fragment = new PaySuccessFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_pay_success;
    }

    @Override
    protected void init() {
        service = new MyWealthService();

        String message = getActivity().getIntent().getStringExtra(MESSAGE);
        // A missing extra gives null, which leaves the message view empty.
        finishMessage.setText(message);
    }

    private void afterPay() {
        Bundle bundle = getActivity().getIntent().getExtras();
        String modeName = bundle.getString("mode_name");
        if (modeName == null) return;
        for (int i = 0; i < rechargeMode.length; i++) {
            if (rechargeMode[i].equals(modeName)) {
                switch (i) {
                    // 再次请求支付结果
                    case 1:
                        String userId = APIConstants.LOGIN_INFO.userId;
                        Order order = GsonUtil.fromJson(bundle.getString(CashRechargeFragment.ORDER_JSON_DATA), Order.class);
                        service.afterPay(order.getId(), KeyUtil.creatKey(userId + order.getId() + order.getChargeno() + order.getCreate_date()),
                                new JsonCallBack<String>() {
                                    @Override
                                    public void onError(Call call, Exception e, int id) {

                                    }

                                    @Override
                                    public void onSuccess(String json, ResponseMessage responseMessage, String response, int id) {
                                        if (responseMessage.getMessageType().equals("error") && !responseMessage.getErrorType().equals("5")) {
                                            Toast.makeText(getActivity(), responseMessage.getErrorMessage(), Toast.LENGTH_SHORT).show();
                                        }

                                    }
                                });
                        break;
                    default:
                        break;
                }
            }

        }
    }

    @Override
    protected void initEvent() {

    }

    @OnClick(R.id.finish)
    public void onClick() {
        // Closes the whole host activity, not just this fragment.
        getActivity().finish();
    }
}
