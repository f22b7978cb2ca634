/*
 * Binds each Order to a list row that shows either one product (thumbnail and name) or a
 * horizontal nested list of product images. The row also shows the shop, the status, the paid
 * total and up to two action buttons chosen by statusId. Tapping the row, or a single tap on the
 * nested list, opens OrderDetailActivity, and the buttons start cancelling, paying, confirming
 * receipt or commenting. Cancelling shows a confirmation dialog, sends the request through the
 * lazily created OrderService and, on success, asks the owning OrderListFragment to reload.
 * setFragment must be called before any click, because navigation, dialogs and the request all
 * read the fragment.
 */
package com.dorrivel.yhwc.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jallatro.adapter.BaseCommonRvAdapter;
import com.jallatro.adapter.holder.RvConvertViewHolder;
import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.adapter.item.OrderProductImageItem;
import com.dorrivel.yhwc.base.BaseSubscriber;
import com.dorrivel.yhwc.base.RequestResultException;
import com.dorrivel.yhwc.base.flowable.HttpResultTransformer;
import com.dorrivel.yhwc.base.lifecycle.RxLifecycleUtils;
import com.dorrivel.yhwc.data.model.params.order.OrderId;
import com.dorrivel.yhwc.data.model.response.order.GoodsInfo;
import com.dorrivel.yhwc.data.model.response.order.Order;
import com.dorrivel.yhwc.data.service.OrderService;
import com.dorrivel.yhwc.ui.activity.order.CommentActivity;
import com.dorrivel.yhwc.ui.activity.order.OrderDetailActivity;
import com.dorrivel.yhwc.ui.fragment.order.OrderListFragment;
import com.dorrivel.yhwc.ui.view.CustomDialog;
import com.dorrivel.yhwc.util.APIConstants;
import com.dorrivel.yhwc.util.GlideApp;
import com.dorrivel.yhwc.util.GsonUtil;
import com.dorrivel.yhwc.util.RetrofitUtil;
import com.dorrivel.yhwc.util.TextStyleUtil;
import com.dorrivel.yhwc.util.ToastUtil;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class OrderBuyAdapter extends CustomQuickAdapter<Order, BaseViewHolder> {

    /**
     * The owning list screen. It supplies the Context for every Intent and dialog, the lifecycle
     * the cancel request is bound to, and initData() for reloading after a cancel.
     */
    private OrderListFragment fragment;
    /**
     * Stays null until getOrderService() creates it on first use.
     */
    private OrderService orderService;

    public OrderBuyAdapter() {
        super(R.layout.rv_item_order);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void convert(@NonNull BaseViewHolder helper, Order item) {
        // The number of goods picks the layout: exactly one shows the single-product block, and
        // any other count, including zero, fills the nested image list.
        int size = item.goodsInfos.size();

        RecyclerView imageList = helper.getView(R.id.image_list);


        if (size == 1) {
            String url = APIConstants.getImageUrl(item.goodsInfos.get(0).goodsThumb);

            // A nonzero corporationBranchId replaces the goods thumbnail with a fixed bundled
            // image, and the item count further down is hidden too.
            if (item.corporationBranchId == 0) {
                GlideApp.with(getContext(helper)).load(url)
                        .placeholder(R.mipmap.default_img_list)
                        .error(R.mipmap.default_img_list)
                        .into((ImageView) helper.getView(R.id.product_image));
            } else {
                Glide.with(getContext(helper)).load(R.mipmap.mdm).into((ImageView) helper.getView(R.id.product_image));
            }

            helper.setText(R.id.product_name, item.goodsInfos.get(0).goodsName);
        } else {
            // A new adapter is set on every bind because the row view is recycled and must show
            // this order's goods.
            imageList.setAdapter(new BaseCommonRvAdapter<GoodsInfo>(item.goodsInfos) {
                @Override
                protected RvConvertViewHolder.AdapterItem<GoodsInfo> onCreateAdapterItem(int viewType) {
                    return new OrderProductImageItem();
                }
            });

            // A single tap on the image list opens the order detail; a scroll does not
            imageList.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // downCount is an adapter field shared by all rows and counts ACTION_DOWN
                    // events since the last reset; any MOVE resets it, so a drag never counts as a
                    // tap.
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        downCount++;
                    } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                        if (downCount > 0) {
                            downCount = 0;
                        }
                    } else {
                        // Only a DOWN followed by an UP with no MOVE between them opens the
                        // detail: DOWN (count 1) then UP navigates, but DOWN, MOVE (count 0), UP
                        // does nothing. Returning true consumes that UP, and other actions such as
                        // CANCEL just reset the counter.
                        if (downCount == 1 && event.getAction() == MotionEvent.ACTION_UP) {
                            navigateOrderDetail(item.id);
                            downCount = 0;
                            return true;
                        }
                        if (downCount > 0) {
                            downCount = 0;
                        }
                    }

                    // Returning false leaves the event to the nested RecyclerView, so it can still
                    // scroll.
                    return false;
                }
            });
        }

        if (item.corporationBranchId == 0) {
            // For a totalCount of 3 this shows "共3件商品" ("3 items in total").
            helper.setText(R.id.product_count, String.valueOf("共" + item.totalCount + "件商品"));
            helper.getView(R.id.product_count).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.product_count).setVisibility(View.GONE);
        }

        // INVISIBLE rather than GONE keeps the single-product block's space in the layout while
        // the image list is shown.
        helper.getView(R.id.ll_simple_product).setVisibility(size == 1 ? View.VISIBLE : View.INVISIBLE);
        imageList.setVisibility(size == 1 ? View.GONE : View.VISIBLE);
        helper.setText(R.id.shop_name, item.corporationName);
        helper.setText(R.id.order_status, item.status);

        // Groups thousands and keeps two decimals, so a total of 1234.5 renders as "1,234.50"
        // after the "实付款: " (amount paid) label.
        DecimalFormat df = new DecimalFormat("###,##0.00");
        BigDecimal b = new BigDecimal(item.totalPrice);
        helper.setText(R.id.order_m, TextStyleUtil.setPriceStyle(getContext(helper), "实付款: " + df.format(b)));

        Button editButton = helper.getView(R.id.order_edit);
        Button otherEditButton = helper.getView(R.id.order_other_edit);

        // Buttons per statusId: "1" shows only cancel, "2" shows pay and cancel, "4" shows
        // neither, "6" shows confirm receipt, "7" and "9" show comment, and any other status hides
        // both. Each branch sets visibility explicitly because recycled rows carry the previous
        // order's state.
        switch (item.statusId) {
            case "1":
                editButton.setVisibility(View.GONE);
                otherEditButton.setVisibility(View.VISIBLE);
                otherEditButton.setText("取消订单");
                break;
            case "2":
                editButton.setVisibility(View.VISIBLE);
                otherEditButton.setVisibility(View.VISIBLE);
                editButton.setText("去支付");
                otherEditButton.setText("取消订单");
                break;
            case "4":
                editButton.setVisibility(View.GONE);
                otherEditButton.setVisibility(View.GONE);
                otherEditButton.setText("取消订单");
                break;
            case "6":
                editButton.setVisibility(View.VISIBLE);
                otherEditButton.setVisibility(View.GONE);
                editButton.setText("确认收货");
                break;

            case "7":
            case "9":
                editButton.setVisibility(View.VISIBLE);
                editButton.setText("评论");
                otherEditButton.setVisibility(View.GONE);
                break;

            default:
                editButton.setVisibility(View.GONE);
                otherEditButton.setVisibility(View.GONE);
                break;
        }

        // Listeners are reattached on each bind so their closures capture this row's item; status
        // "1", "2" or "4" starts the cancel dialog.
        otherEditButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (item.statusId) {
                    case "1":
                    case "2":
                    case "4":
                        orderCancel(item.id);
                        break;

                    case "14":
                        Intent intent = new Intent();
                        intent.putExtra("order_id", item.id);
                        intent.setClass(getContext(helper), CommentActivity.class);

                        intent.putExtra("is_order_list", true);
                        fragment.startActivity(intent);
                        break;

                }
            }
        });

        // The pay ("2") and confirm-receipt ("6") buttons both open the order detail screen, while
        // "7" and "9" open CommentActivity with is_order_list set; the Context comes from the
        // fragment.
        editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                Context context = fragment.getContext();
                Bundle bundle = new Bundle();
                switch (item.statusId) {
                    case "2":
                    case "6":
                        intent.setClass(context, OrderDetailActivity.class);
                        intent.putExtra("order_id", item.id);
                        intent.putExtras(bundle);
                        break;
                    case "7":
                    case "9":
                        intent.putExtra("order_id", item.id);
                        intent.setClass(context, CommentActivity.class);
                        intent.putExtra("is_order_list", true);
                        break;
                }
                context.startActivity(intent);
            }
        });


        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                navigateOrderDetail(item.id);

            }
        });
    }

    /**
     * Starts OrderDetailActivity with the id in the "order_id" extra, using the fragment's
     * Context.
     */
    private void navigateOrderDetail(String orderId) {
        Context context = this.fragment.getContext();
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra("order_id", orderId);
        context.startActivity(intent);
    }

    /**
     * One tap counter shared by every row's image-list touch listener in convert.
     */
    private int downCount = 0;

    /**
     * Shows a confirmation dialog; only doConfirm sends the cancel request, whose body is an
     * OrderId serialized to JSON.
     */
    private void orderCancel(String orderId) {
        CustomDialog dialog = new CustomDialog(fragment.getContext(), "确定取消订单？");
        dialog.show();
        dialog.setClicklistener(new CustomDialog.ClickListenerInterface() {
            @Override
            public void doConfirm() {
                // The response passes through HttpResultTransformer; on success the fragment
                // reloads its data, and on error its message appears as a short toast.
                getOrderService().orderCancle(GsonUtil.toJson(new OrderId(orderId)))
                        .compose(new HttpResultTransformer<String>())
                        .as(RxLifecycleUtils.<String>bindLifecycle(fragment))
                        .subscribe(new BaseSubscriber<String>(fragment.getContext()) {
                            @Override
                            public void success(String o) {
                                fragment.initData();

                            }

                            @Override
                            public void error(RequestResultException e) {

                                ToastUtil.showShortToast(fragment.getContext(), e.getErrorMessage());
                            }
                        });
                // Closes the dialog right after subscribing, without waiting for the request to
                // finish.
                dialog.dismiss();
            }


            @Override
            public void doCancel() {
                dialog.dismiss();
            }
        });
    }

    /**
     * Builds the Retrofit service on the first call and returns the same instance afterwards.
     */
    public OrderService getOrderService() {
        if (orderService == null) {
            orderService = RetrofitUtil.create(OrderService.class);
        }

        return orderService;
    }

    /**
     * Must be called before the user can click any row or button.
     */
    public void setFragment(OrderListFragment fragment) {
        this.fragment = fragment;
    }

}
