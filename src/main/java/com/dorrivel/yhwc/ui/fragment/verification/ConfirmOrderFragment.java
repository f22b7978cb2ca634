/*
 * Runs the payment or confirmation step for one order after the user taps submit. The tap first
 * asks the user service whether a pay password exists; if none exists, a dialog for setting one is
 * shown, otherwise the password dialog opens. The password the user submits is routed by the order
 * status argument, to orderPay for "2" or to confirmOrder for "6". Both network calls are tied to
 * this fragment's lifecycle and turn server error types into dialogs or toasts. The five order
 * values come only from the arguments that newInstance packs and init reads back.
 */
package com.dorrivel.yhwc.ui.fragment.verification;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import butterknife.BindString;
import butterknife.OnClick;

import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.base.BaseFragment;
import com.dorrivel.yhwc.base.BaseSubscriber;
import com.dorrivel.yhwc.base.RequestResultException;
import com.dorrivel.yhwc.base.flowable.HttpResultTransformer;
import com.dorrivel.yhwc.base.lifecycle.RxLifecycleUtils;
import com.dorrivel.yhwc.data.exception.ResponseMessageException;
import com.dorrivel.yhwc.data.model.params.order.OrderConfirm;
import com.dorrivel.yhwc.data.model.params.order.OrderPay;
import com.dorrivel.yhwc.data.model.response.user.Wealth;
import com.dorrivel.yhwc.data.service.OrderService;
import com.dorrivel.yhwc.data.service.UserService;
import com.dorrivel.yhwc.ui.activity.account.ForgotPwActivity;
import com.dorrivel.yhwc.ui.activity.mine.MyWealthActivity;
import com.dorrivel.yhwc.ui.activity.order.CommentActivity;
import com.dorrivel.yhwc.ui.activity.order.OrderDetailActivity;
import com.dorrivel.yhwc.ui.activity.pay.PaySuccessActivity;
import com.dorrivel.yhwc.ui.fragment.order.NoPayPasswordFragment;
import com.dorrivel.yhwc.ui.fragment.order.OrderPayWordFragment;
import com.dorrivel.yhwc.ui.view.NoticeDialog;
import com.dorrivel.yhwc.util.APIConstants;
import com.dorrivel.yhwc.util.ActivityManager;
import com.dorrivel.yhwc.util.FragmentUtils;
import com.dorrivel.yhwc.util.GsonUtil;
import com.dorrivel.yhwc.util.KeyUtil;
import com.dorrivel.yhwc.util.RetrofitUtil;
import com.dorrivel.yhwc.util.ToastUtil;

public class ConfirmOrderFragment extends BaseFragment {

    @BindString(R.string.error_pay_pw)
    String errorPayPw;
    @BindString(R.string.forget_pw)
    String forgetPw;
    @BindString(R.string.input_again)
    String inputAgain;
    @BindString(R.string.error_balance)
    String errorBalance;
    @BindString(R.string.cancel_pay)
    String cancelPay;
    @BindString(R.string.recharge_m)
    String rechargeM;

    /**
     * Argument keys; ORDER_ID is also used as the extra key when opening the comment screen.
     */
    public static final String ORDER_ID = "order_id";
    public static final String ORDER_NUM = "order_number";
    public static final String TOTAL_PRICE = "total_price";
    public static final String ORDER_STATUS_ID = "order_status_id";
    public static final String PLACE_AT = "place_at";

    private String orderId;
    private String orderNum;
    private String total;
    private String statusId;
    private String placeAt;

    private UserService userService;
    private OrderService orderService;
    /**
     * Both dialogs are created lazily and kept, so repeated submits reuse one instance each.
     */
    private OrderPayWordFragment orderPayWordFragment;
    private NoPayPasswordFragment noPayPasswordFragment;

    /**
     * All five values are stored as strings; statusId is later compared with "2" and "6", and
     * placeAt is only used when building the payment key.
     */
    public static ConfirmOrderFragment newInstance(String orderId, String orderNum, String total, String statusId,String placeAt) {
        Bundle args = new Bundle();
        args.putString(ORDER_ID, orderId);
        args.putString(ORDER_NUM, orderNum);
        args.putString(TOTAL_PRICE, total);
        args.putString(ORDER_STATUS_ID, statusId);
        args.putString(PLACE_AT,placeAt);
        ConfirmOrderFragment fragment = new ConfirmOrderFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_confirm_order;
    }

    /**
     * Reads the arguments newInstance packed and sets the title on the current activity, whose
     * cast requires it to be an OrderDetailActivity.
     */
    @Override
    public void init(Bundle savedInstanceState) {
        orderId = getArguments().getString(ORDER_ID);
        orderNum = getArguments().getString(ORDER_NUM);
        total = getArguments().getString(TOTAL_PRICE);
        statusId = getArguments().getString(ORDER_STATUS_ID);
        placeAt = getArguments().getString(PLACE_AT);
        ((OrderDetailActivity)ActivityManager.getInstance().currentActivity()).initTitle(
                R.string.tab_confirm_order);
        userService = RetrofitUtil.create(UserService.class);
        orderService = RetrofitUtil.create(OrderService.class);
    }

    @Override
    public void initEvent() {

    }

    @OnClick(R.id.submit)
    public void onClick() {
        checkPayPassword();
    }

    private void checkPayPassword() {
        userService.getUserCreditInfo()
                .compose(new HttpResultTransformer<>())
                .as(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<Wealth>(getContext()) {
                    @Override
                    public void success(Wealth needResult) {
                        // The password dialog opens only when the server reports that a pay
                        // password exists; otherwise the user is sent to set one, and no payment
                        // is attempted on this tap.
                        if (needResult.payPdExist) {
                            openPayDialog();
                        } else {
                            if (noPayPasswordFragment == null) {
                                noPayPasswordFragment = NoPayPasswordFragment.newInstance();
                            }
                            noPayPasswordFragment.show(getActivity().getSupportFragmentManager(), "设置支付密码");
                        }
                    }

                    @Override
                    public void error(RequestResultException e) {
                        ToastUtil.showShortToast(getContext(), e.getErrorMessage());
                    }
                });
    }

    private void openPayDialog() {
        if (orderPayWordFragment == null) {
            orderPayWordFragment = OrderPayWordFragment.newInstance(orderNum, total, statusId);
        }
        // Skipping show when the dialog is already added avoids adding the same fragment twice,
        // for example when the retry button of the error dialog calls this method again.
        if (!orderPayWordFragment.isAdded()) {
            orderPayWordFragment.show(getActivity().getSupportFragmentManager(), "输入支付密码");
        }
        // The listener is set again on every call; a status other than "2" or "6" matches no case,
        // so submitting does nothing.
        orderPayWordFragment.setOnSubmitListener(pay -> {
            switch (statusId) {
                case "6":
                    confirmOrder(pay);
                    break;
                case "2":
                    orderPay(pay);
                    break;
            }
        });
    }

    private void orderPay(String pay) {
        // The key is derived from the user id, order id, order number and placement value joined
        // in that order with no separator; changing the order changes the key.
        String auth = KeyUtil.creatKey(APIConstants.LOGIN_INFO.userId + orderId + orderNum + placeAt);
        OrderPay params = new OrderPay(orderId, auth, pay);
        orderService.orderPay(GsonUtil.toJson(params))
                .compose(new HttpResultTransformer<>())
                .as(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<String>(getContext()) {
                    @Override
                    public void success(String needResult) {
                        // Calls the inherited initData, which this class does not override.
                        initData();
                        Intent it = new Intent(getContext(), PaySuccessActivity.class);
                        Bundle bd = new Bundle();
                        bd.putString("order_num", orderNum);
                        // total is already a String, so valueOf passes it through unchanged under
                        // the "total_free" key.
                        bd.putString("total_free", String.valueOf(total));
                        it.putExtras(bd);
                        startActivity(it);
                    }

                    @Override
                    public void error(RequestResultException e) {
                        // Only ResponseMessageException failures are handled here; any other
                        // failure shows nothing from this method.
                        if (e.getThrowable() instanceof ResponseMessageException) {
                            switch (e.getErrorType()) {
                                // Error type "5" is ignored without any message.
                                case "5":
                                    break;
                                case "8":
                                    // Type "8" shows the pay-password error: the left button opens
                                    // password recovery in "type_pay" mode and the right button
                                    // reopens the password dialog for another try.
                                    final NoticeDialog pwDialog = NoticeDialog.newInstance(errorPayPw,
                                            forgetPw, inputAgain);
                                    pwDialog.setOnLeftListener(() -> {
                                        Intent intent = new Intent(getContext(),
                                                ForgotPwActivity.class);
                                        intent.putExtra("type", "type_pay");
                                        startActivity(intent);
                                    });
                                    pwDialog.setOnRightListener(() -> openPayDialog());
                                    pwDialog.show(getFragmentManager(), "");
                                    break;
                                case "11":
                                    // Type "11" shows the balance error: the left button only
                                    // dismisses the dialog and the right button opens the wealth
                                    // screen to top up.
                                    final NoticeDialog cashDialog = NoticeDialog.newInstance(errorBalance,
                                            cancelPay, rechargeM);

                                    cashDialog.setOnLeftListener(() -> {

                                    });

                                    cashDialog.setOnRightListener(() -> {
                                        Intent intent = new Intent();
                                        intent.setClass(getContext(), MyWealthActivity.class);
                                        startActivity(intent);

                                    });

                                    cashDialog.show(getFragmentManager(), "");
                                    break;
                                default:
                                    Toast.makeText(getContext(), e.getErrorMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
    }

    private void confirmOrder(String pay) {
        // A blank password stops here before any request, whereas orderPay sends whatever it
        // receives.
        if (TextUtils.isEmpty(pay)) {
            ToastUtil.showLongToast(getContext(), "输入支付密码");
            return;
        }
        OrderConfirm params = new OrderConfirm(orderId, pay);
        orderService.orderConfirm(GsonUtil.toJson(params))
                .compose(new HttpResultTransformer<>())
                .as(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<String>(getContext()) {
                    @Override
                    public void success(String needResult) {
                        // The fragment is popped before the comment screen starts, so going back
                        // from it does not return to this confirm step.
                        FragmentUtils.popBackStack(getFragmentManager());
                        Intent it = new Intent(getContext(), CommentActivity.class);
                        it.putExtra(ORDER_ID,orderId);
                        startActivity(it);
                    }

                    @Override
                    public void error(RequestResultException e) {
                        // Same handling as orderPay except that type "11" has no case of its own
                        // and falls through to the plain toast.
                        if (e.getThrowable() instanceof ResponseMessageException) {
                            switch (e.getErrorType()) {
                                case "5":
                                    break;
                                case "8":
                                    final NoticeDialog pwDialog = NoticeDialog.newInstance(errorPayPw,
                                            forgetPw, inputAgain);
                                    pwDialog.setOnLeftListener(() -> {
                                        Intent intent = new Intent(getContext(),
                                                ForgotPwActivity.class);
                                        intent.putExtra("type", "type_pay");
                                        startActivity(intent);
                                    });
                                    pwDialog.setOnRightListener(() -> openPayDialog());
                                    pwDialog.show(getFragmentManager(), "");
                                    break;
                                default:
                                    Toast.makeText(getContext(), e.getErrorMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
    }
}
