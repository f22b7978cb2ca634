/*
 * Shows one order's details and offers the actions allowed at its current status. init reads the
 * order id and verification number from the host activity's intent and creates the two services.
 * Each onResume calls getOrderDetail, whose success stores the response and passes it to
 * initDetail; initDetail fills the views, sets button states through initStatusId and rebuilds the
 * item list. Button clicks branch on the status string kept in statusId: cancel, pay through a
 * settlement screen, confirm receipt with a pay password, comment, or show and confirm the
 * verification code. Most of these actions end by reloading the detail, so the screen follows the
 * server's new state.
 */
package com.dorrivel.yhwc.ui.fragment.order;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.jallatro.adapter.BaseCommonRvAdapter;
import com.jallatro.adapter.holder.RvConvertViewHolder;
import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.adapter.item.PayOrderItem;
import com.dorrivel.yhwc.base.BaseFragment;
import com.dorrivel.yhwc.base.BaseSubscriber;
import com.dorrivel.yhwc.base.RequestResultException;
import com.dorrivel.yhwc.base.flowable.HttpResultTransformer;
import com.dorrivel.yhwc.base.lifecycle.RxLifecycleUtils;
import com.dorrivel.yhwc.data.exception.ResponseMessageException;
import com.dorrivel.yhwc.data.model.params.order.GetOrder;
import com.dorrivel.yhwc.data.model.params.order.OrderConfirm;
import com.dorrivel.yhwc.data.model.params.order.OrderId;
import com.dorrivel.yhwc.data.model.response.order.OrderDelivery;
import com.dorrivel.yhwc.data.model.response.order.OrderDetail;
import com.dorrivel.yhwc.data.model.response.order.OrderInfo;
import com.dorrivel.yhwc.data.model.response.order.OrderItem;
import com.dorrivel.yhwc.data.model.verify.VerifyNumber;
import com.dorrivel.yhwc.data.service.OrderService;
import com.dorrivel.yhwc.data.service.UserService;
import com.dorrivel.yhwc.ui.activity.account.ForgotPwActivity;
import com.dorrivel.yhwc.ui.activity.order.CommentActivity;
import com.dorrivel.yhwc.ui.activity.order.SettlementCenterActivity;
import com.dorrivel.yhwc.ui.activity.verification.VerificationActivity;
import com.dorrivel.yhwc.ui.fragment.verification.ConfirmOrderFragment;
import com.dorrivel.yhwc.ui.fragment.verification.VerificationCodeFragment;
import com.dorrivel.yhwc.ui.view.CustomDialog;
import com.dorrivel.yhwc.ui.view.NoticeDialog;
import com.dorrivel.yhwc.util.FragmentUtils;
import com.dorrivel.yhwc.util.GsonUtil;
import com.dorrivel.yhwc.util.RetrofitUtil;
import com.dorrivel.yhwc.util.TextStyleUtil;
import com.dorrivel.yhwc.util.ToastUtil;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class OrderDetailFragment extends BaseFragment {

    /**
     * Read from the intent extra "order_id" and may be null; a null id puts the screen in verifier
     * mode (bottom buttons and code entry hidden, confirm button shown) and is sent as "" in the
     * detail request.
     */
    private String orderId;

    /**
     * Copied from the last detail response; passed on to ConfirmOrderFragment.
     */
    private String placeAt;

    /**
     * Order number from the last response; shown in the header and passed to the settlement screen
     * and the pay-password dialog.
     */
    private String orderNum;

    /**
     * Status code string from the last response. It is null until the first response arrives,
     * which is why onClick maps null to "" before switching on it.
     */
    private String statusId;

    private OrderService orderService;

    private UserService userService;

    /**
     * 优惠买单类型订单视图：分店名称，米卡支付金额，充值支付金额，消费时间
     */
    @BindView(R.id.order_face_detail_item)
    LinearLayout orderFaceDetailItem;
    /**
     * 普通订单类型专有视图
     */
    @BindView(R.id.general_order_details_list)
    LinearLayout generalOrderDetailsList;

    /**
     * Holds a string resource id (general_order or face_order), not a server value; set in
     * initDetail and given to every PayOrderItem the adapter creates.
     */
    int orderType;

    @BindView(R.id.order_status)
    TextView orderStatus;

    @BindView(R.id.order_sn)
    TextView orderSn;

    @BindView(R.id.order_shop)
    TextView orderShop;

    @BindView(R.id.place_at)
    TextView placeTime;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.order_address)
    TextView orderAddress;

    @BindView(R.id.pay_total)
    TextView payTotal;

    @BindView(R.id.freight)
    TextView freight;

    @BindView(R.id.actual_total)
    TextView actualTotal;

    @BindView(R.id.remark)
    TextView remark;

    @BindView(R.id.payment_btn)
    TextView paymentBtn;

    @BindView(R.id.white_btn)
    TextView whiteBtn;

    @BindView(R.id.face_card_pay_item)
    RelativeLayout faceCardPayItem;

    @BindView(R.id.order_details_face_card_pay_amount)
    TextView orderDetailsFaceCardPayAmount;

    @BindView(R.id.face_card_name_item)
    RelativeLayout faceCardNameItem;

    @BindView(R.id.order_details_face_card_name)
    TextView orderDetailsFaceCardName;

    @BindView(R.id.face_consumer_branch_item)
    RelativeLayout faceConsumerBranchItem;

    @BindView(R.id.order_details_face_consumer_branch)
    TextView orderDetailsFaceConsumerBranch;

    @BindView(R.id.face_pay_m_item)
    RelativeLayout facePayMItem;

    @BindView(R.id.order_details_face_pay_amount_m)
    TextView orderDetailsFacePayAmountM;

    @BindView(R.id.face_time_item)
    RelativeLayout faceTimeItem;

    @BindView(R.id.order_details_face_time)
    TextView orderDetailsFaceTime;

    @BindView(R.id.order_details_address_item)
    LinearLayout orderDetailsAddressItem;

    private BaseCommonRvAdapter adapter;

    /**
     * Total price of a general order, set only in the general branch of initDetail; used for the
     * pay-password dialog and ConfirmOrderFragment.
     */
    private String total;

    /**
     * Starts as the intent extra "verify_num". After each general-order load it is replaced by the
     * text after "sure_verification/" in verifyNumLink. It is sent with the detail request and
     * with verifyOrder.
     */
    private String verifyNum;

    private boolean isHexiao;

    /**
     * Full verifyNumber string from the server, handed to VerificationCodeFragment when the code
     * dialog is first created.
     */
    private String verifyNumLink;

    @BindView(R.id.rl_hexiao_info)
    RelativeLayout rlHexiaoInfo;

    @BindView(R.id.tv_hexiao_staff)
    TextView tvHexiaoStaff;

    @BindView(R.id.tv_hexiao_time)
    TextView tvHexiaoTime;

    /**
     * 订单核销入口
     */
    @BindView(R.id.rl_order_qrcode)
    RelativeLayout rlOrderQrCode;

    /**
     * Set when the code dialog is dismissed and cleared by the next initDetail, so the switch to
     * ConfirmOrderFragment happens at most once per dismissal.
     */
    private boolean qrcodeClose = false;

    /**
     * 核销员确认收货按钮
     */
    @BindView(R.id.btn_hexiao_confirm)
    Button btnHexiaoConfirm;

    @BindView(R.id.bottom_area)
    RelativeLayout rlBtnArea;

    /**
     * Created on the first tap of the code entry and reused after that, so it keeps the link it
     * was built with.
     */
    private VerificationCodeFragment codeDialog;

    @BindString(R.string.cancel_pay)
    String cancelPay;

    @BindString(R.string.recharge_m)
    String rechargeM;

    @BindString(R.string.error_pay_pw)
    String errorPayPw;

    @BindString(R.string.error_balance)
    String errorBalance;

    @BindString(R.string.forget_pw)
    String forgetPw;

    @BindString(R.string.input_again)
    String inputAgain;

    @BindString(R.string.order_details_face_amount_unit)
    String orderDetailsFaceAmountUnit;

    @BindString(R.string.verification_confirm)
    String verifyConfirm;

    @BindString(R.string.already_deliver)
    String alReadyDeliver;

    @BindString(R.string.format_verification_people)
    String formatVerifyPeople;

    @BindString(R.string.format_verification_time)
    String formatVerifyTime;

    /**
     * Last successful detail response; null before the first success. openPayDialog reads placeAt,
     * totalPrice and payAccount from it.
     */
    private OrderDetail mOrderDetail;

    private NoPayPasswordFragment noPayPasswordFragment;

    /**
     * Built on the first pay-confirm request and reused, so its order number, total and status
     * come from that first call.
     */
    private OrderPayWordFragment orderPayWordFragment;

    /**
     * Arguments stay empty; the fragment takes its data from the host activity's intent, not from
     * this bundle.
     */
    public static OrderDetailFragment newInstance() {

        Bundle args = new Bundle();

        OrderDetailFragment fragment = new OrderDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_order_detail;
    }

    @Override
    public void init(Bundle savedInstanceState) {

        // Reads from getActivity().getIntent(), so the host activity must be started with these
        // extras; a missing string extra gives null and a missing flag gives false.
        orderId = getActivity().getIntent().getStringExtra("order_id");

        isHexiao = getActivity().getIntent().getBooleanExtra("he_xiao",false);

        verifyNum = getActivity().getIntent().getStringExtra("verify_num");

        userService = RetrofitUtil.create(UserService.class);
        orderService = RetrofitUtil.create(OrderService.class);

        setLazyLoad(false);
    }

    @Override
    public void initEvent() {

    }

    @Override
    public void onResume() {

        // Reloading on every resume also does the first load, and refreshes the status after
        // returning from the comment, settlement or verification screens.
        super.onResume();
        //重新获取数据
        getOrderDetail();
    }

    @Override
    public void initData() {

        super.initData();
    }

    /**
     * Handles the four action views; the status-dependent ones branch on statusId, which reflects
     * the last loaded response.
     */
    @OnClick({R.id.payment_btn, R.id.white_btn, R.id.rl_order_qrcode,R.id.btn_hexiao_confirm})
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.btn_hexiao_confirm:

                // The verify request is sent only when the user confirms; cancel just closes the
                // dialog.
                final CustomDialog dialog = new CustomDialog(getActivity(), "是否核销订单？");
                dialog.show();
                dialog.setClicklistener(new CustomDialog.ClickListenerInterface() {
                    @Override
                    public void doConfirm() {
                        verifyOrder(verifyNum);
                        dialog.dismiss();
                    }
                    @Override
                    public void doCancel() {
                        dialog.dismiss();
                    }
                });

                break;
            //付款或者评论
            case R.id.payment_btn:

                // Null becomes "" so a tap before the first load matches no case. "2" and "6" both
                // go to openPayDialog, which picks settlement for "2" and the password dialog for
                // "6"; "7" and "9" open CommentActivity for this order.
                switch (statusId == null ? "" : statusId) {
                    //去支付
                    case "2":
                    case "6":
                        openPayDialog();
                        break;
                    //评论
                    case "7":
                    case "9":
                        Intent intent = new Intent();
                        intent.putExtra("order_id", orderId);
                        intent.setClass(getContext(), CommentActivity.class);
                        startActivity(intent);
                        break;
                }
                break;
            //取消订单
            case R.id.white_btn:
                // Cancel is offered for statuses "1", "4" and "2"; any other status ignores the
                // tap.
                switch (statusId == null ? "" : statusId) {
                    case "1":
                        orderCancel(orderId);
                        break;
                    case "4":
                        orderCancel(orderId);
                        break;
                    case "2":
                        orderCancel(orderId);
                        break;
                }
                break;

            case R.id.rl_order_qrcode:

                // The dialog is created once, and the visibility check keeps a second tap from
                // showing it twice. The dismiss listener is set again on every tap.
                if (codeDialog == null) {
                    codeDialog = VerificationCodeFragment.newInstance(verifyNumLink);
                }
                if (!codeDialog.isVisible()) {
                    codeDialog.show(getActivity().getSupportFragmentManager(), "核销二维码");
                }
                codeDialog.setOnDialogDismissListener(new VerificationCodeFragment.OnDialogDismissListener() {
                    @Override
                    public void onDismiss() {
                        // Sets the flag before reloading, so the following initDetail can move on
                        // to ConfirmOrderFragment if the order is now verified and at status "6".
                        qrcodeClose = true;
                        getOrderDetail();
                    }
                });
                break;
        }
    }

    /**
     * 订单核销
     */
    private void verifyOrder(String ver_num) {

        // The body is the JSON form of VerifyNumber. On success a toast is shown and the detail is
        // reloaded. Errors are handled only when the cause is a ResponseMessageException: type "7"
        // opens VerificationActivity, "5" is ignored, and any other type shows the server message.
        // Other failures show nothing here.
        orderService.verifyOrder(GsonUtil.toJson(new VerifyNumber(ver_num)))
                .compose(new HttpResultTransformer<String>())
                .as(RxLifecycleUtils.<String>bindLifecycle(this))
                .subscribe(new BaseSubscriber<String>(getContext()) {
                    @Override
                    public void success(String data) {
                        ToastUtil.showShortToast(getContext(), "核销成功");
                        getOrderDetail();
                    }

                    @Override
                    public void error(RequestResultException e) {

                        if (e.getThrowable() instanceof ResponseMessageException) {
                            switch (e.getErrorType()) {
                                case "7":
                                    Intent intent = new Intent(getActivity(),VerificationActivity.class);
                                    startActivity(intent);
                                    break;
                                case "5":
                                    break;
                                default:
                                    ToastUtil.showShortToast(getContext(), e.getErrorMessage());
                                    break;
                            }
                        }
                    }
                });

    }

    /**
     * 获取订单详情
     */
    private void getOrderDetail() {

        // Null ids are sent as empty strings. On failure a toast shows the error message and the
        // views keep their previous content.
        orderService.getOrderDetail(GsonUtil.toJson(new GetOrder(orderId == null ? "" : orderId,verifyNum == null ? "" : verifyNum)))
                .compose(new HttpResultTransformer<OrderDetail>())
                .as(RxLifecycleUtils.<OrderDetail>bindLifecycle(this))
                .subscribe(new BaseSubscriber<OrderDetail>(getContext()) {
                    @Override
                    public void success(OrderDetail data) {
                        // Stored before rendering so that openPayDialog works from the latest
                        // response.
                        mOrderDetail = data;
                        initDetail(data);
                    }

                    @Override
                    public void error(RequestResultException e) {
                        ToastUtil.showShortToast(getContext(), e.getErrorMessage());
                    }
                });

    }

    /**
     * Renders one response. orderInfo must be present, and statusid must be non-null because it is
     * compared with equals below. Visibility is set on every call, so views track status changes
     * between reloads.
     */
    private void initDetail(OrderDetail data) {

        OrderInfo orderInfo = data.orderInfo;
        OrderDelivery orderDelivery = data.orderDelivery;

        // statusId is assigned before initStatusId runs, and the click handlers later use the same
        // value.
        orderNum = orderInfo.orderSn;
        placeAt = orderInfo.placeAt;
        statusId = orderInfo.statusid;
        orderStatus.setText(orderInfo.status);
        orderSn.setText(String.valueOf("订单号:" + orderNum));
        orderShop.setText(orderInfo.corporationName);
        placeTime.setText(placeAt);
        initStatusId(statusId);

        // A branch id of 0 marks a general order with delivery, prices and verification. Any other
        // value is a face order that shows the payment split instead.
        if (orderInfo.corporationBranchId == 0) {//普通订单

            orderType = R.string.general_order;
            orderFaceDetailItem.setVisibility(View.GONE);
            generalOrderDetailsList.setVisibility(View.VISIBLE);
            orderDetailsAddressItem.setVisibility(View.VISIBLE);

            if (orderDelivery != null) {

                orderAddress.setText(String.valueOf(orderDelivery.consignee + "  "
                        + orderDelivery.contactMobile + "\n" + orderDelivery.fulladdress));
                orderAddress.setClickable(false);
            }

            // The pattern groups thousands and always keeps two decimals: "1234.5" becomes
            // "1,234.50" and "0" becomes "0.00". The three price fields must be numeric strings,
            // because the BigDecimal constructor throws otherwise.
            DecimalFormat df = new DecimalFormat("###,##0.00");

            BigDecimal pt = new BigDecimal(orderInfo.totalProductPrice);

            payTotal.setText(TextStyleUtil.setPriceStyle(getContext(), df.format(pt)));

            BigDecimal fg = new BigDecimal(orderInfo.autoFreightFee);

            freight.setText(TextStyleUtil.setPriceStyle(getContext(), df.format(fg)));

            BigDecimal at = new BigDecimal(orderInfo.totalPrice);

            // Kept as the raw string so later screens receive the server value, not the formatted
            // text.
            total = orderInfo.totalPrice;

            actualTotal.setText(TextStyleUtil.setPriceStyle(getContext(), df.format(at)));

            String remarkStr = orderInfo.customerRemark;

            // A null remark shows only the label.
            if (remarkStr == null) {
                remark.setText("备注:");
            } else {
                remark.setText(String.valueOf("备注:" + remarkStr));
            }

            // The code entry is hidden for status "2", status "10", or a null orderId. Otherwise
            // it is visible, but enabled and fully opaque only at status "4"; other statuses show
            // it dimmed to half opacity and not clickable.
            rlOrderQrCode.setVisibility(statusId.equals("2") || statusId.equals("10") || orderId == null ? View.GONE : View.VISIBLE);

            rlOrderQrCode.setEnabled(statusId.equals("4"));

            rlOrderQrCode.setAlpha(statusId.equals("4") ? 1f : 0.5f);

            // A null orderId means verifier mode: the customer buttons are hidden and the
            // verifier's confirm button is shown instead.
            rlBtnArea.setVisibility(orderId == null ? View.GONE : View.VISIBLE);

            btnHexiaoConfirm.setVisibility(orderId == null ? View.VISIBLE : View.GONE);

            // Verification can be confirmed only at status "4" while no verifier is recorded.
            // Otherwise the button shows the delivered text on a gray background.
            btnHexiaoConfirm.setEnabled(statusId.equals("4") && orderInfo.verifyBy == null);

            if (statusId.equals("4") && orderInfo.verifyBy == null) {
                btnHexiaoConfirm.setText(verifyConfirm);
            } else {
                btnHexiaoConfirm.setText(alReadyDeliver);
                btnHexiaoConfirm.setBackgroundColor(getResources().getColor(R.color.gray_d));
            }

            verifyNumLink = orderInfo.verifyNumber;

            // Example: "x/sure_verification/123" splits into ["x/", "123"], so verifyNum becomes
            // "123"; a string without the marker gives one element and verifyNum becomes "".
            // verifyNumber must be non-null here.
            String[] temps = verifyNumLink.split("sure_verification/");
            verifyNum = temps.length > 1 ? temps[1] : "" ;

            // A recorded verifier shows the staff name, formatted into formatVerifyPeople, and the
            // verification time.
            if (orderInfo.verifyBy != null) {
                rlHexiaoInfo.setVisibility(View.VISIBLE);

                tvHexiaoStaff.setText(String.format(formatVerifyPeople, orderInfo.verifyBy));
                tvHexiaoTime.setText(orderInfo.verifyTime);

                // Runs only just after the code dialog closes. At status "6" the content of
                // R.id.container is replaced by ConfirmOrderFragment, built from the values loaded
                // just now.
                if (qrcodeClose) {
                    qrcodeClose = false;
                    switch (statusId) {
                        case "6":
                            FragmentUtils.replaceFragmentToActivity( R.id.container,
                                    getFragmentManager(),ConfirmOrderFragment.newInstance(orderId, orderNum, total, statusId, placeAt), "");
                            break;
                        default:
                            break;
                    }
                }
            } else {
                rlHexiaoInfo.setVisibility(View.GONE);
            }

        } else {//优惠买单详情

            // The face-order branch hides the general list and the address, and leaves total and
            // verifyNum unchanged.
            orderType = R.string.face_order;
            orderFaceDetailItem.setVisibility(View.VISIBLE);
            generalOrderDetailsList.setVisibility(View.GONE);
            orderDetailsAddressItem.setVisibility(View.GONE);
            // Type 1 hides both card rows, type 2 hides the M payment row, and any other value
            // keeps every row visible.
            switch (orderInfo.orderType) {
                case 1:
                    faceCardPayItem.setVisibility(View.GONE);
                    faceCardNameItem.setVisibility(View.GONE);
                    break;
                case 2:
                    facePayMItem.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }

            // Null amounts count as "0" so the subtraction below can parse both values.
            String totalPrice = orderInfo.totalPrice == null ? "0" : orderInfo.totalPrice;
            String cardPayAmt = orderInfo.cardAmount == null ? "0" : orderInfo.cardAmount;

            // The M-paid part is the total minus the card amount; for example, "100" and "30" give
            // 70.0. This is plain double arithmetic, then formatted with
            // orderDetailsFaceAmountUnit.
            double payAmtM = Double.parseDouble(totalPrice) - Double.parseDouble(cardPayAmt);

            orderDetailsFacePayAmountM.setText(String.format(orderDetailsFaceAmountUnit, payAmtM));

            orderDetailsFaceCardPayAmount.setText(String.format(orderDetailsFaceAmountUnit, orderInfo.cardAmount));

            orderDetailsFaceCardName.setText(orderInfo.cardName == null ? "" : orderInfo.cardName);

            orderDetailsFaceConsumerBranch.setText(orderInfo.branchName == null ? "" : orderInfo.branchName);

            orderDetailsFaceTime.setText(orderInfo.placeAt == null ? "" : orderInfo.placeAt);

        }

        // A new adapter is built on every load from data.orderItem, and each row view is a
        // PayOrderItem for the current orderType.
        adapter = new BaseCommonRvAdapter<OrderItem>(data.orderItem) {

            @Override
            protected RvConvertViewHolder.AdapterItem onCreateAdapterItem(int viewType) {
                return new PayOrderItem(orderType);
            }
        };

        // The item list arrives complete in one response, so paging is turned off.
        adapter.getHelper().setLoadMoreEnable(false);

        recyclerView.setAdapter(adapter);
    }

    /**
     * 取消订单
     */
    private void orderCancel(final String orderId) {

        // The cancel request is sent only on confirm. The dialog closes as soon as the request
        // starts, without waiting for the result.
        final CustomDialog dialog = new CustomDialog(getContext(),"确定取消订单？");
        dialog.show();
        dialog.setClicklistener(new CustomDialog.ClickListenerInterface() {
            @Override
            public void doConfirm() {

                orderService.orderCancle(GsonUtil.toJson(new OrderId(orderId)))
                        .compose(new HttpResultTransformer<String>())
                        .as(RxLifecycleUtils.<String>bindLifecycle(OrderDetailFragment.this))
                        .subscribe(new BaseSubscriber<String>(getContext()) {
                            @Override
                            public void success(String data) {

                                // On success the host activity is closed, but only if the fragment
                                // is still attached.
                                if (getActivity() != null) {
                                    getActivity().finish();
                                }
                            }

                            @Override
                            public void error(RequestResultException e) {
                                ToastUtil.showShortToast(getContext(), e.getErrorMessage());
                            }
                        });
                dialog.dismiss();
            }
            @Override
            public void doCancel() {
               dialog.dismiss();
            }
        });
    }

    /**
     * 确认订单
     */
    private void confirmOrder(String pw) {

        // An empty or null password only shows a prompt and sends nothing.
        if (TextUtils.isEmpty(pw)) {
            ToastUtil.showLongToast(getContext(), "输入支付密码");
            return;
        }

        // The body pairs the order id with the password. On success the detail is reloaded and
        // CommentActivity opens for this order.
        orderService.orderConfirm(GsonUtil.toJson(new OrderConfirm(orderId, pw)))
                .compose(new HttpResultTransformer<String>())
                .as(RxLifecycleUtils.<String>bindLifecycle(this))
                .subscribe(new BaseSubscriber<String>(getContext()) {
                    @Override
                    public void success(String data) {
                        getOrderDetail();
                        //跳转评论
                        Intent intent = new Intent(getContext(), CommentActivity.class);
                        intent.putExtra("order_id", orderId);
                        startActivity(intent);
                    }

                    @Override
                    public void error(RequestResultException e) {

                        // Only ResponseMessageException failures get handling. "5" is silent; "8"
                        // offers a password reset (ForgotPwActivity with type "type_pay") or opens
                        // the pay dialog again; any other type is toasted.
                        if (e.getThrowable() instanceof ResponseMessageException) {

                            switch (e.getErrorType()) {
                                case "5":
                                    break;
                                case "8":
                                    NoticeDialog dialog = NoticeDialog
                                            .newInstance(errorPayPw, forgetPw, inputAgain);
                                    dialog.setOnLeftListener(new NoticeDialog.OnLeftListener() {
                                        @Override
                                        public void onLeft() {
                                            Intent intent = new Intent(getContext(), ForgotPwActivity.class);
                                            intent.putExtra("type", "type_pay");
                                            startActivity(intent);
                                        }
                                    });
                                    dialog.setOnRightListener(new NoticeDialog.OnRightListener() {
                                        @Override
                                        public void onRight() {
                                            openPayDialog();
                                        }
                                    });
                                    dialog.show(getFragmentManager(), "");
                                    break;
                                default:
                                    Toast.makeText(getContext(), e.getErrorMessage(), Toast.LENGTH_SHORT)
                                            .show();
                                    break;
                            }

                        }

                    }
                });
    }

    /**
     * 初始化状态文本颜色及按钮可见性
     */
    private void initStatusId(String id) {

        // Only status 6, 7 and 9 make the pay button visible. The other branches either hide it or
        // change only its text, leaving its visibility as it was.
        switch (id) {
            // Statuses "1", "2" and "4" show the status text in red; "6" is red as well, and all
            // other statuses use gray.
            case "1":
                orderStatus.setTextColor(Color.RED);
                paymentBtn.setVisibility(View.GONE);
                whiteBtn.setText("取消订单");
                break;
            // Unlike "1", this case leaves the visibility of both buttons unchanged.
            case "2":
                orderStatus.setTextColor(Color.RED);
                paymentBtn.setText("去支付");
                whiteBtn.setText("取消订单");
                break;
            case "4":
                orderStatus.setTextColor(Color.RED);
                paymentBtn.setVisibility(View.GONE);
                whiteBtn.setVisibility(View.GONE);
                whiteBtn.setText("取消订单");
                break;
            //待确认收货
            case "6":
                orderStatus.setTextColor(Color.RED);
                paymentBtn.setText("确认收货");
                paymentBtn.setVisibility(View.VISIBLE);
                whiteBtn.setVisibility(View.GONE);
                break;
            //可评论
            case "7":
            case "9":
                orderStatus.setTextColor(0xFF666666);
                paymentBtn.setText("评论");
                paymentBtn.setVisibility(View.VISIBLE);
                whiteBtn.setVisibility(View.GONE);
                break;
            // Java matches the case labels regardless of their order, so "10" still reaches its
            // own branch even though it is written after default.
            default:
                orderStatus.setTextColor(0xFF666666);
                paymentBtn.setVisibility(View.GONE);
                whiteBtn.setVisibility(View.GONE);
                break;
            case "10":
                orderStatus.setTextColor(0xFF666666);
                paymentBtn.setVisibility(View.GONE);
                whiteBtn.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 显示支付对话框
     */
    private void openPayDialog() {

        // Status "2" opens the settlement screen. It needs mOrderDetail, so a tap before the first
        // successful load only shows a toast.
        if ("2".equals(statusId)) {
            //去支付
            if (mOrderDetail == null) {
                ToastUtil.showLongToast(getContext(), "订单异常");
                return;
            }

            // The extras carry the order id and number, an empty product id, and the place time,
            // total price and pay account from the last response.
            Intent intent = new Intent(getContext(), SettlementCenterActivity.class);
            intent.putExtra("extra_order_id;", orderId);
            intent.putExtra("extra_order_num;", orderNum);
            intent.putExtra("extra_product_id;", "");
            intent.putExtra("extra_place_at;", mOrderDetail.orderInfo.placeAt);
            intent.putExtra("extra_total_price;", mOrderDetail.orderInfo.totalPrice);
            intent.putExtra("extra_pay_account;", mOrderDetail.payAccount);
            startActivity(intent);

        } else if ("6".equals(statusId)) {

            // Status "6" asks for the pay password. The isAdded check prevents a second show, and
            // the listener is reset on every call so each submitted password goes to confirmOrder.
            if (orderPayWordFragment == null) {
                orderPayWordFragment = OrderPayWordFragment.newInstance(orderNum, total, statusId);
            }
            if (!orderPayWordFragment.isAdded()) {
                orderPayWordFragment.show(getActivity().getSupportFragmentManager(), "输入支付密码");
            }
            orderPayWordFragment.setOnSubmitListener(new OrderPayWordFragment.OnSubmitListener() {
                @Override
                public void onSubmit(String passWord) {
                    confirmOrder(passWord);
                }
            });
        }
    }
}
