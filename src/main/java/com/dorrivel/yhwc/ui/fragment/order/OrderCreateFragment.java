/*
 * Shows the order confirmation screen for the cart lines passed in the host activity's intent, and
 * submits them as a new order. init reads the purchase extras, sets the host title, and calls
 * initOrderAdapter. That method parses the "buy_cart_list" JSON into data, fills the product list,
 * computes totals through initPrice, and restores any address stored in the "select_address"
 * extra. initData then shows that address and enables submit, or calls initAddress to fetch the
 * user's addresses and take the first. Tapping submit builds one map per cart line, posts the
 * order, and routes to the settlement center or the confirm screen depending on the returned
 * status.
 */
package com.dorrivel.yhwc.ui.fragment.order;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.jallatro.adapter.BaseCommonRvAdapter;
import com.jallatro.adapter.holder.RvConvertViewHolder;
import com.google.gson.reflect.TypeToken;
import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.adapter.item.OrderProductItem;
import com.dorrivel.yhwc.base.BaseFragment;
import com.dorrivel.yhwc.base.BaseSubscriber;
import com.dorrivel.yhwc.base.RequestResultException;
import com.dorrivel.yhwc.base.flowable.HttpResultLoadingTransformer;
import com.dorrivel.yhwc.base.lifecycle.RxLifecycleUtils;
import com.dorrivel.yhwc.data.model.ListData;
import com.dorrivel.yhwc.data.model.params.order.CreateOrder;
import com.dorrivel.yhwc.data.model.response.order.OrderCreateSuccess;
import com.dorrivel.yhwc.data.model.response.user.Address;
import com.dorrivel.yhwc.data.model.response.user.Cart;
import com.dorrivel.yhwc.data.service.OrderService;
import com.dorrivel.yhwc.data.service.UserService;
import com.dorrivel.yhwc.ui.activity.order.OrderConfirmActivity;
import com.dorrivel.yhwc.ui.activity.order.OrderCreateActivity;
import com.dorrivel.yhwc.ui.activity.order.SettlementCenterActivity;
import com.dorrivel.yhwc.util.ActivityManager;
import com.dorrivel.yhwc.util.FragmentUtils;
import com.dorrivel.yhwc.util.GsonUtil;
import com.dorrivel.yhwc.util.RetrofitUtil;
import com.dorrivel.yhwc.util.TextStyleUtil;
import com.dorrivel.yhwc.util.ToastUtil;
import com.dorrivel.yhwc.util.ValidateUtil;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OrderCreateFragment extends BaseFragment {

    @BindView(R.id.order_address)
    TextView orderAddress;
    @BindView(R.id.shop_name)
    TextView shopName;
    @BindView(R.id.product_list)
    RecyclerView productList;
    @BindView(R.id.remark)
    EditText remark;
    @BindView(R.id.pay_total)
    TextView payTotal;
    @BindView(R.id.pay_submit)
    Button paySubmit;
    @BindView(R.id.tvTotalPrice)
    TextView tvTotalPrice;
    @BindView(R.id.freight)
    TextView freight;

    private OrderService orderService;
    private Address address;
    /**
     * Holds the cart lines parsed from the intent. This list is shared by the adapter, initPrice
     * and orderPay, and is never reloaded after init.
     */
    private List<Cart> data;
    private int isBuy;
    private String mFxId;
    private boolean mFreeShipping;
    private UserService userService;

    private static final String TAG = "OrderCreateFragment";


    public static OrderCreateFragment newInstance() {

        Bundle args = new Bundle();

        OrderCreateFragment fragment = new OrderCreateFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // If the extra is absent, isBuy defaults to 1. The value is passed unchanged into
        // CreateOrder.
        isBuy = getActivity().getIntent().getIntExtra("isbuy", 1);
        mFxId = getActivity().getIntent().getStringExtra("fx_id");
        mFreeShipping=getActivity().getIntent().getBooleanExtra("freeShipping",false);
        // A null or empty fx_id is normalized to "", so CreateOrder always receives a non-null
        // string.
        if (TextUtils.isEmpty(mFxId)){
            mFxId="";
        }

        // This cast requires the activity on top of ActivityManager to be an OrderCreateActivity.
        // Any other host throws ClassCastException here.
        OrderCreateActivity currentActivity = (OrderCreateActivity) ActivityManager.getInstance().currentActivity();
        currentActivity.updateTitle("\u786e\u8ba4\u8ba2\u5355");

        userService = RetrofitUtil.create(UserService.class);
        orderService = RetrofitUtil.create(OrderService.class);
        initOrderAdapter();
        setLazyLoad(false);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public void initData() {
        super.initData();
        // address is non-null here only when the select_address extra held one at init time. In
        // that case submit is enabled and styled. Otherwise the address is fetched from the
        // server.
        if (address != null) {
            orderAddress.setText(address.consignee + address.mobile + "\n" + address.addressForName + address.address);
            paySubmit.setClickable(true);
            paySubmit.setTextColor(Color.WHITE);
            paySubmit.setBackgroundColor(Color.parseColor("#fe4101"));
        } else {
            initAddress();
        }
    }

    @OnClick({R.id.order_address, R.id.pay_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.order_address:
                FragmentUtils.replaceFragmentToActivity(R.id.container, getFragmentManager(), OrderAddressSelectFragment.newInstance(), "");
                break;
            case R.id.pay_submit:
                // Submitting without an address shows a toast and stops. orderPay repeats the same
                // guard.
                if (address == null) {
                    Toast.makeText(getContext(), "\u8bf7\u9009\u62e9\u5730\u5740", Toast.LENGTH_SHORT).show();
                    return;
                }
                orderPay();
                break;
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_order_create;
    }

    @Override
    public void initEvent() {

    }

    private void initOrderAdapter() {
        String json = getActivity().getIntent().getStringExtra("buy_cart_list");

        // Missing or invalid JSON falls back to "[]". That gives an empty data list, so the shop
        // name stays unset and every total shows 0.00.
        if (!ValidateUtil.isValid(json)) {
            json = "[]";
        }

        data = GsonUtil.fromJson(json,
                new TypeToken<List<Cart>>() {
                }
        );
        BaseCommonRvAdapter<Cart> adapter = new BaseCommonRvAdapter<Cart>(data) {
            @Override
            protected RvConvertViewHolder.AdapterItem<Cart> onCreateAdapterItem(int viewType) {
                return new OrderProductItem();
            }
        };
        productList.setAdapter(adapter);
        // All cart lines are bound at once, so there is no paging.
        adapter.getHelper().setLoadMoreEnable(false);
        if (!data.isEmpty()) {
            shopName.setText(data.get(0).corporationName);
        }
        initPrice();
        String selectAddress = getActivity().getIntent().getStringExtra("select_address");
        address = GsonUtil.fromJson(selectAddress, Address.class);
    }

    private void initAddress() {
        userService.getAddress()
                .compose(new HttpResultLoadingTransformer<ListData<Address>>())
                .as(RxLifecycleUtils.<ListData<Address>>bindLifecycle(this))
                .subscribe(new BaseSubscriber<ListData<Address>>(getContext()) {
                    @Override
                    public void success(ListData<Address> addressListData) {
                        // With no saved addresses, only a prompt is shown. address stays null, so
                        // a submit tap shows the select-address toast.
                        if (addressListData.list.size() != 0) {
                            address = addressListData.list.get(0);
                            orderAddress.setText(address.consignee + address.mobile + "\n" + address.addressForName + address.address);
                            // The chosen address is written back into the intent. When
                            // initOrderAdapter runs again for a new instance of this fragment, it
                            // restores the address from there instead of leaving it null.
                            getActivity().getIntent().putExtra("select_address", GsonUtil.toJson(address));
                        } else {
                            orderAddress.setText("\u60a8\u8fd8\u6ca1\u6709\u521b\u5efa\u6536\u8d27\u5730\u5740");
                        }
                    }

                    @Override
                    public void error(RequestResultException requestResultException) {

                    }
                });
    }

    private void orderPay() {
        List<HashMap<String, Object>> list = new ArrayList<>();

        // Each cart line becomes one map whose keys are the request's field names. Values are
        // copied as they are, so price keeps its original string formatting.
        for (Cart cart : data) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("cart_id", cart.id);
            map.put("price", cart.price);
            map.put("pid", cart.productId);
            map.put("product_name", cart.productName);
            map.put("qty", cart.quantity);
            map.put("val_id", cart.skuId);
            map.put("corporation_id", cart.corporationId);
            map.put("corporation_name", cart.corporationName);
            map.put("image_url", cart.imgGoods);
            list.add(map);
        }
        if (address == null) {
            Toast.makeText(getContext(), "\u8bf7\u9009\u62e9\u5730\u5740", Toast.LENGTH_SHORT).show();
            return;
        }
        // The request body carries the item maps, isBuy, the current remark text, the address id
        // and the fx id.
        orderService.createOrder(GsonUtil.toJson(new CreateOrder(list, isBuy, remark.getText().toString(), address.id,mFxId)))
                .compose(new HttpResultLoadingTransformer<OrderCreateSuccess>())
                .as(RxLifecycleUtils.<OrderCreateSuccess>bindLifecycle(this))
                .subscribe(new BaseSubscriber<OrderCreateSuccess>(getContext()) {
                    @Override
                    public void success(OrderCreateSuccess orderCreateSuccess) {
                        Intent intent;
                        // Status "2" opens the settlement center with the order's id, number,
                        // place time, total and pay account. Any other status, including null,
                        // opens OrderConfirmActivity with the order number. Either way this
                        // activity then finishes, so Back does not return to the confirmation
                        // screen.
                        if ("2".equals(orderCreateSuccess.status)) {
                            intent = new Intent(getContext(), SettlementCenterActivity.class);
                            intent.putExtra("need_to_details", true);
                            intent.putExtra("extra_order_id;", String.valueOf(orderCreateSuccess.id));
                            intent.putExtra("extra_order_num;", orderCreateSuccess.orderSn);
                            intent.putExtra("extra_product_id;", "");
                            intent.putExtra("extra_place_at;", orderCreateSuccess.placeAt);
                            intent.putExtra("extra_total_price;", String.valueOf(orderCreateSuccess.totalPrice));
                            intent.putExtra("extra_pay_account;", orderCreateSuccess.payAccount);
                        } else {
                            intent = new Intent(getActivity(), OrderConfirmActivity.class);
                            intent.putExtra("order_sn", orderCreateSuccess.orderSn);
                        }
                        getActivity().startActivity(intent);
                        getActivity().finish();
                    }

                    @Override
                    public void error(RequestResultException requestResultException) {
                        ToastUtil.showShortToast(getContext(), requestResultException.getErrorMessage());
                    }
                });

    }

    /**
     * The goods total is the sum of price × quantity, with commas stripped from price. Unless
     * shipping is free, each line's freight is added, skipping lines whose freight is "true" or
     * "false". For example, lines "1,200.00"×2 with freight "10" and "50"×1 with freight "false"
     * give a payPrice of 2450, a freight of 10 and a qty of 3, so the total shows "2,460.00".
     */
    private void initPrice() {
        double payPrice = 0.0;
        double mFreightPrice = 0;
        int qty = 0;
        String price;
        for (int i = 0; i < data.size(); i++) {
            price = data.get(i).price.replace(",", "");
            // quantity must parse as an int, or NumberFormatException is thrown. freight must be
            // non-null when shipping is not free, because equals is called on it.
            int quantity = Integer.parseInt(data.get(i).quantity);
            payPrice += Double.parseDouble(price) * quantity;
            qty += quantity;
            if (!mFreeShipping) {
                String freightStr = data.get(i).freight;
                if (!freightStr.equals("true") && !freightStr.equals("false")) {
                    mFreightPrice += Double.parseDouble(freightStr);
                }
            }
        }
        // The pattern groups thousands and always shows two decimals. DecimalFormat rounds
        // HALF_EVEN the exact binary value that new BigDecimal(double) carries.
        DecimalFormat decimalFormat = new DecimalFormat("###,##0.00");
        String text = decimalFormat.format(new BigDecimal(payPrice + mFreightPrice));
        payTotal.setText(TextStyleUtil.setPriceStyle(getContext(), qty + "\u4ef6\u603b\u8ba1: " + text));
        // With free shipping, freight shows 0.00. mFreightPrice also stays 0 in that case, so the
        // total above already excludes freight.
        if (mFreeShipping) {
            freight.setText(TextStyleUtil.setPriceStyle(getContext(), "0.00"));
        } else {
            freight.setText(TextStyleUtil.setPriceStyle(getContext(), decimalFormat.format(new BigDecimal(mFreightPrice))));
        }
        // tvTotalPrice shows the goods subtotal without freight, while payTotal includes freight.
        tvTotalPrice.setText(TextStyleUtil.setPriceStyle(getContext(), decimalFormat.format(new BigDecimal(payPrice))));


    }
}
