/*
 * Shows one shop order's details and lets the seller cancel it or confirm sending it. The order
 * id, corporation id and tag come from the host activity's intent, and the details are fetched
 * again on every onResume. The response fills the views, sets statusId and decides which action
 * buttons are visible. A button opens a confirmation dialog. On a confirmed, successful call the
 * host gets RESULT_OK with the order id and tag, then finishes so the caller can update its lists.
 */
package com.dorrivel.yhwc.ui.fragment.order;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.adapter.ShopOrderDetailsAdapter;
import com.dorrivel.yhwc.base.BaseFragment;
import com.dorrivel.yhwc.base.BaseSubscriber;
import com.dorrivel.yhwc.base.RequestResultException;
import com.dorrivel.yhwc.base.flowable.HttpResultTransformer;
import com.dorrivel.yhwc.base.lifecycle.RxLifecycleUtils;
import com.dorrivel.yhwc.data.model.params.order.OrderId;
import com.dorrivel.yhwc.data.model.params.order.ShopOrderDetailParams;
import com.dorrivel.yhwc.data.model.response.order.OrderDetails;
import com.dorrivel.yhwc.data.model.response.order.OrderDetailsDelivery;
import com.dorrivel.yhwc.data.model.response.order.OrderDetailsInfo;
import com.dorrivel.yhwc.data.service.OrderService;
import com.dorrivel.yhwc.ui.view.ModuleCustomDialog;
import com.dorrivel.yhwc.util.GsonUtil;
import com.dorrivel.yhwc.util.RetrofitUtil;
import com.dorrivel.yhwc.util.ToastUtil;

public class ShopOrderDetailFragment extends BaseFragment {
    @BindView(R.id.order_status)
    TextView orderStatus;
    @BindView(R.id.order_sn)
    TextView orderSn;
    @BindView(R.id.order_shop)
    TextView orderShop;
    @BindView(R.id.cancel_reason)
    TextView cancelReason;
    @BindView(R.id.cancel_reason_group)
    LinearLayout cancelReasonGroup;
    @BindView(R.id.order_address)
    TextView orderAddress;
    @BindView(R.id.order_details_address_item)
    LinearLayout orderDetailsAddressItem;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.product_total_price)
    TextView productTotalPrice;
    @BindView(R.id.product_total_price_group)
    LinearLayout productTotalPriceGroup;
    @BindView(R.id.place_order_time_group)
    LinearLayout placeOrderTimeGroup;
    @BindView(R.id.pay_type)
    TextView payType;
    @BindView(R.id.pay_type_group)
    LinearLayout payTypeGroup;
    @BindView(R.id.send_goods_time)
    TextView sendGoodsTime;
    @BindView(R.id.send_goods_time_group)
    LinearLayout sendGoodsTimeGroup;
    @BindView(R.id.take_goods_time)
    TextView takeGoodsTime;
    @BindView(R.id.take_goods_time_group)
    LinearLayout takeGoodsTimeGroup;
    @BindView(R.id.payment)
    TextView payment;
    @BindView(R.id.payment_group)
    LinearLayout paymentGroup;
    @BindView(R.id.place_order_time)
    TextView placeOrderTime;
    @BindView(R.id.pay_time)
    TextView payTime;
    @BindView(R.id.pay_time_group)
    LinearLayout payTimeGroup;
    @BindView(R.id.cancel_btn)
    TextView cancelBtn;
    @BindView(R.id.send_goods_btn)
    TextView sendGoodsBtn;
    @BindView(R.id.bottom_area)
    RelativeLayout rlBtnArea;

    private OrderService orderService;
    private String corporationId;
    /**
     * statusId holds the status of the last loaded detail and decides which button clicks act.
     */
    private String orderId, statusId;
    private String tag;

    /**
     * Built on first use and reused; the message and actions are reset each time showTip runs.
     */
    private ModuleCustomDialog.Builder dialogBuilder;

    public static ShopOrderDetailFragment newInstance() {
        Bundle args = new Bundle();
        ShopOrderDetailFragment fragment = new ShopOrderDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_shop_order_detail;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        orderId = getActivity().getIntent().getStringExtra("order_id");
        corporationId = getActivity().getIntent().getStringExtra("corporation_id");
        tag = getActivity().getIntent().getStringExtra("tag");
        orderService = RetrofitUtil.create(OrderService.class);
        setLazyLoad(false);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onResume() {
        // Details are reloaded on each resume rather than in initData, which is empty, so the
        // screen is current after returning from another screen.
        super.onResume();
        getOrderDetail();
    }

    @Override
    public void initEvent() {
    }

    @OnClick({R.id.cancel_btn, R.id.send_goods_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel_btn:
                // The cancel button acts only when the loaded status is "1" or "2"; any other
                // status does nothing.
                switch (statusId) {
                    case "1":
                    case "2":
                        showTip("确定取消订单？", 1);
                        break;
                }
                break;
            case R.id.send_goods_btn:
                // The send button acts only for status "3" or "4", matching when initStatusId
                // shows it.
                switch (statusId) {
                    case "3":
                    case "4":
                        showTip("确认发货？", 2);
                        break;
                }
                break;
        }
    }

    private void getOrderDetail() {
        orderService.getShopOrderDetail(GsonUtil.toJson(new ShopOrderDetailParams(orderId)))
                .compose(new HttpResultTransformer<OrderDetails>())
                .as(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<OrderDetails>(getContext()) {
                    @Override
                    public void success(OrderDetails details) {
                        initDetail(details);
                    }

                    @Override
                    public void error(RequestResultException e) {
                        ToastUtil.showShortToast(getContext(), e.getErrorMessage());
                    }
                });
    }

    private void initDetail(OrderDetails details) {
        OrderDetailsInfo orderDetailsInfo = details.detailsInfo;
        OrderDetailsDelivery orderDelivery = details.orderDelivery;
        // statusId is stored here for onClick, then used to set the buttons.
        statusId = orderDetailsInfo.getStatus();
        orderStatus.setText(orderDetailsInfo.getStatus_name());
        orderSn.setText("订单号:" + orderDetailsInfo.getOrder_sn());
        orderShop.setText(orderDetailsInfo.getUser_name());
        initStatusId(statusId);
        productTotalPrice.setText(orderDetailsInfo.getTotal_price());
        payment.setText(orderDetailsInfo.getTotal_product_price());
        placeOrderTime.setText(orderDetailsInfo.getPlace_at());
        String pay_time = orderDetailsInfo.getPay_time();
        // The pay time row is made visible only when a pay time exists; otherwise it keeps the
        // visibility set by the layout.
        if (!TextUtils.isEmpty(pay_time)) {
            payTime.setText(pay_time);
            payTimeGroup.setVisibility(View.VISIBLE);
        }
        // Without delivery information the address view keeps its layout text.
        if (orderDelivery != null) {
            orderAddress.setText(orderDelivery.getConsignee() + "  " + orderDelivery.getContact_mobile() + "\n" + orderDelivery.getFulladdress());
            orderAddress.setClickable(false);
        }

        // The button area is hidden when no order id was passed in the intent.
        rlBtnArea.setVisibility(orderId == null ? View.GONE : View.VISIBLE);

        // A new adapter is built on every load, so reloading on resume replaces the item rows
        // instead of appending to them.
        ShopOrderDetailsAdapter adapter = new ShopOrderDetailsAdapter();
        adapter.addData(details.orderItem);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
    }

    /**
     * action 1 cancels the order and 2 confirms sending. Any other value only dismisses the
     * dialog.
     */
    private void showTip(String msg, final int action) {
        // The title is set once when the builder is created; later calls only change the message
        // and the two buttons.
        if (dialogBuilder == null) {
            dialogBuilder = new ModuleCustomDialog.Builder(getContext());
            dialogBuilder.setTitle("提示");
        }

        dialogBuilder.setMessage(msg)
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The dialog is dismissed before the request starts; any action value
                        // other than 1 or 2 does nothing more.
                        dialog.dismiss();
                        if (action == 1)
                            orderCancel();
                        else if (action == 2)
                            sendGoods();
                    }
                })
                .create()
                .show();
    }

    /**
     * Cancels this order on the server; on success it hands the order id and tag back to the
     * caller and closes the screen.
     */
    private void orderCancel() {
        orderService.shopCancelOrder(GsonUtil.toJson(new OrderId(orderId, corporationId)))
                .compose(new HttpResultTransformer<String>())
                .as(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<String>(getContext()) {
                    @Override
                    public void success(String s) {
                        FragmentActivity activity = getActivity();
                        // The result is set only while the fragment is still attached; a detached
                        // fragment quietly drops the success.
                        if (activity != null) {
                            activity.setResult(Activity.RESULT_OK, new Intent().putExtra("order_id", orderId).putExtra("tag", tag));
                            activity.finish();
                        }
                    }

                    @Override
                    public void error(RequestResultException e) {
                        ToastUtil.showShortToast(getContext(), e.getErrorMessage());
                    }
                });
    }

    /**
     * Confirms sending for this order, reporting success the same way as orderCancel.
     */
    private void sendGoods() {
        orderService.shopSendGoods(GsonUtil.toJson(new OrderId(orderId, corporationId)))
                .compose(new HttpResultTransformer<String>())
                .as(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<String>(getContext()) {
                    @Override
                    public void success(String s) {
                        FragmentActivity activity = getActivity();
                        if (activity != null) {
                            activity.setResult(Activity.RESULT_OK, new Intent().putExtra("order_id", orderId).putExtra("tag", tag));
                            activity.finish();
                        }
                    }

                    @Override
                    public void error(RequestResultException e) {
                        ToastUtil.showShortToast(getContext(), e.getErrorMessage());
                    }
                });
    }

    private void initStatusId(String status) {
        // Both buttons are hidden first, so a status outside "1" to "4" shows neither.
        sendGoodsBtn.setVisibility(View.GONE);
        cancelBtn.setVisibility(View.GONE);

        switch (status) {
            case "1":
            case "2":
                sendGoodsBtn.setVisibility(View.GONE);
                cancelBtn.setVisibility(View.VISIBLE);
                break;
            case "3":
            case "4":
                // For status "3" or "4" only the send button shows, because cancel stays hidden
                // from the reset above.
                sendGoodsBtn.setVisibility(View.VISIBLE);
                break;
        }
    }
}
