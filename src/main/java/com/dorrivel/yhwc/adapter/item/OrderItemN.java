/*
 * Binds one order to a list row: shop name, status text, goods images, item count, a formatted
 * paid amount, and up to two action buttons chosen by the order's status id. When the order has
 * exactly one goods entry, the row shows that image and name; otherwise it shows a nested
 * horizontal list of thumbnails, whose touch listener turns a plain tap into the same detail
 * navigation as the row click. Button clicks either open a detail or comment screen, or start a
 * cancel flow: a confirm dialog, an OrderService request, and on success a reload of the owning
 * fragment. The fragment is held through a WeakReference and is read again at each use.
 */
package com.dorrivel.yhwc.adapter.item;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.adapter.base.AdapterItem;
import com.dorrivel.yhwc.adapter.base.CommonRcvAdapter;
import com.dorrivel.yhwc.base.JsonCallBack;
import com.dorrivel.yhwc.bean.OrderList;
import com.dorrivel.yhwc.bean.ResponseMessage;
import com.dorrivel.yhwc.dataService.OrderService;
import com.dorrivel.yhwc.ui.activity.CommentActivity;
import com.dorrivel.yhwc.ui.activity.OrderDetailActivity;
import com.dorrivel.yhwc.ui.fragment.order.OrderListFragment;
import com.dorrivel.yhwc.ui.view.CustomDialog;
import com.dorrivel.yhwc.util.APIConstants;
import com.dorrivel.yhwc.util.TextStyleUtil;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.text.DecimalFormat;

import okhttp3.Call;

/**
 * 订单列表项
 */
public class OrderItemN implements AdapterItem<OrderList.ListDateBean> {

    /**
     * These fields are package-visible because OrderItemN_ViewBinding assigns them directly from
     * the inflated row; they stay null until that binding has run.
     */
    @BindView(R.id.shop_name)
    TextView shopName;
    @BindView(R.id.order_status)
    TextView orderStatus;
    @BindView(R.id.product_image)
    ImageView productImage;
    @BindView(R.id.product_name)
    TextView productName;
    @BindView(R.id.ll_simple_product)
    LinearLayout llSimpleProduct;
    @BindView(R.id.image_list)
    RecyclerView imageList;
    @BindView(R.id.product_count)
    TextView productCount;
    @BindView(R.id.order_other_edit)
    Button orderOtherEdit;
    @BindView(R.id.order_edit)
    Button orderEdit;
    @BindView(R.id.order_m)
    TextView orderM;

    /**
     * 上下文view
     */
    private View view;

    /**
     * Touch事件
     */
    private int downCount = 0;

    /**
     * 当前列表Fragment
     */
    private WeakReference<OrderListFragment> mListFragment;

    /**
     * Sends cancel requests; one instance is created per item and reused for every cancel from
     * this row.
     */
    private OrderService orderService;

    /**
     * Only a weak reference to the fragment is kept, so the item does not keep it alive; the
     * cancel success callback checks for null before refreshing it.
     */
    public OrderItemN(OrderListFragment mFragment) {
        this.mListFragment = new WeakReference<>(mFragment);
        orderService = new OrderService();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.rv_item_order_n;
    }

    @Override
    public void bindViews(View root) {
        // The root is kept so handleData can attach the row click and the cancel callbacks can get
        // a context for their toasts.
        view = root;
    }

    /**
     * Each branch below sets the visibility of both buttons and of both image areas, so a row
     * bound earlier with another status or image count does not keep its old state.
     */
    @Override
    public void handleData(OrderList.ListDateBean listDateBean, int position) {
        // item 跳订单详情
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigateOrderDetail(listDateBean.getStatusId(), listDateBean.getId());
            }
        });

        // 商品图片展示处理
        int imgSize = listDateBean.getGoodsInformation().size();
        // A goods list with zero entries also takes the else branch and gets an empty thumbnail
        // adapter.
        if (imgSize == 1) {
            // 只有一张时单独显示
            String url = APIConstants.getImageUrl(listDateBean.getGoodsInformation().get(0).getGoodsThumb());
            Glide.with(productImage.getContext())
                    .load(url)
                    .placeholder(R.mipmap.default_img_list)
                    .error(R.mipmap.default_img_list)
                    .into(productImage);
            productName.setText(listDateBean.getGoodsInformation().get(0).getGoodsName());
        } else {
            // 显示多张时
            imageList.setAdapter(new CommonRcvAdapter<OrderList.ListDateBean.GoodsInformationBean>(listDateBean.getGoodsInformation()) {
                @Override
                @NonNull
                public AdapterItem createItem(Object type) {
                    return new OrderProductImageItem();
                }
            });

            // 解决嵌套RecyclerView Click失效
            imageList.setOnTouchListener(new View.OnTouchListener() {
                // The nested RecyclerView takes the touch events, so the row's own click listener
                // would not fire over the thumbnails.
                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    // downCount counts ACTION_DOWN events since the last reset; a move after a
                    // down resets it, so a scroll is not a tap.
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        downCount++;
                    } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                        if (downCount > 0) {
                            downCount = 0;
                        }
                    } else {
                        // Trace: DOWN sets downCount to 1, then UP navigates, resets to 0 and
                        // returns true to consume the tap; DOWN, MOVE, UP resets at MOVE, so the
                        // UP finds 0 and nothing opens.
                        if (downCount == 1 && event.getAction() == MotionEvent.ACTION_UP) {
                            navigateOrderDetail(listDateBean.getStatusId(), listDateBean.getId());
                            downCount = 0;
                            return true;
                        } else if (downCount > 0) {
                            downCount = 0;
                        }
                    }
                    Log.i("test", downCount + "");
                    // Returning false leaves every other event to the RecyclerView, so scrolling
                    // the thumbnails still works.
                    return false;
                }
            });
        }

        // Uses the order's total count, which is not taken from the number of goods entries
        // counted above.
        productCount.setText("共" + listDateBean.getTotalCount() + "件商品");

        // 如果只有一件商品时
        llSimpleProduct.setVisibility(imgSize == 1 ? View.VISIBLE : View.INVISIBLE);
        // With one entry the thumbnail list is GONE; otherwise the single-product block is
        // INVISIBLE, so it still keeps its space in the layout.
        imageList.setVisibility(imgSize == 1 ? View.GONE : View.VISIBLE);

        // 显示公司名称、订单状态
        shopName.setText(listDateBean.getCorporationName());
        orderStatus.setText(listDateBean.getStatus());

        // 价格显示
        DecimalFormat numberFormat = new DecimalFormat("###,##0.00");
        // totalPrice must be a plain decimal string; the BigDecimal constructor throws
        // NumberFormatException otherwise.
        BigDecimal totalBD = new BigDecimal(listDateBean.getTotalPrice());
        orderM.setText(TextStyleUtil.setPriceStyle(orderM.getContext(), "实付款: " + numberFormat.format(totalBD) + " M券"));

        // 选择不同的button展示
        switch (listDateBean.getStatusId()) {
            case "1":
                orderEdit.setVisibility(View.GONE);
                orderOtherEdit.setVisibility(View.VISIBLE);
                orderOtherEdit.setText("取消订单");
                break;
            case "2":
                orderEdit.setVisibility(Button.VISIBLE);
                orderOtherEdit.setVisibility(View.VISIBLE);
                orderEdit.setText("去支付");
                orderOtherEdit.setText("取消订单");
                break;
            case "6":
                orderEdit.setVisibility(Button.VISIBLE);
                orderOtherEdit.setVisibility(View.GONE);
                orderEdit.setText("确认收货");
                break;
            case "9":
            case "7":
                orderEdit.setVisibility(Button.VISIBLE);
                orderEdit.setText("评论");
                orderOtherEdit.setVisibility(View.GONE);
                break;
            default:
                orderEdit.setVisibility(View.GONE);
                orderOtherEdit.setVisibility(View.GONE);
                break;
        }

        // 点击左侧Button事件处理
        orderOtherEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (listDateBean.getStatusId()) {
                    case "1":
                    case "2":
                        // 取消订单
                        orderCancel(listDateBean.getId());
                        break;
                    case "14":
                        // 去评论
                        Intent intent = new Intent();
                        Context mContext = orderEdit.getContext();
                        intent.putExtra("order_id", listDateBean.getId());
                        intent.setClass(mContext, CommentActivity.class);
                        mListFragment.get().startActivity(intent);
                        break;
                }
            }
        });

        // 点击右测Button事件判断
        orderEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Status "2" and "6" both open the order detail screen, while "7" and "9" open the
                // comment screen; each carries the order id under "order_id".
                Intent intent = new Intent();
                Context mContext = orderEdit.getContext();
                Bundle bundle = new Bundle();
                switch (listDateBean.getStatusId()) {
                    case "1":
                        break;
                    case "2":
                        // 去支付
                        bundle.putString("order_id", listDateBean.getId());
                        intent.setClass(mContext, OrderDetailActivity.class);
                        intent.putExtras(bundle);
                        break;
                    case "6":
                        // 确认收货
                        bundle.putString("order_id", listDateBean.getId());
                        intent.setClass(mContext, OrderDetailActivity.class);
                        intent.putExtras(bundle);
                        break;
                    case "9":
                    case "7":
                        // 评论
                        intent.putExtra("order_id", listDateBean.getId());
                        intent.setClass(mContext, CommentActivity.class);
                        break;
                }
                mContext.startActivity(intent);
            }
        });

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigateOrderDetail(listDateBean.getStatusId(), listDateBean.getId());
            }
        });
    }

    /**
     * 带目标的跳转
     *
     * @param status 订单状态
     * @param id     订单ID
     */
    private void navigateOrderDetail(String status, String id) {
        // Integer.parseInt throws NumberFormatException when the status is not a decimal integer,
        // and in that case the detail screen is not opened.
        int statusId = Integer.parseInt(status);
        // The context comes from a button in this row, so the detail screen is started from the
        // row's own context rather than from the fragment.
        Context mContext = orderEdit.getContext();
        Intent intent = new Intent(mContext, OrderDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("order_id", id);
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }

    /**
     * Shows a confirm dialog; only doConfirm sends the cancel request, and doCancel just closes
     * the dialog.
     */
    private void orderCancel(final String orderId) {

        final CustomDialog dialog = new CustomDialog(mListFragment.get().getContext(), "确定取消订单？");
        dialog.show();

        /**
         * 监听确定按钮
         */
        dialog.setClicklistener(new CustomDialog.ClickListenerInterface() {
            @Override
            public void doConfirm() {
                // 取消订单提示
                orderService.orderCancle(orderId, new JsonCallBack<String>() {
                    @Override
                    public void onSuccess(String str, ResponseMessage response, String desire, int id) {
                        OrderListFragment fragment = mListFragment.get();
                        // The list is reloaded only when the server reports "success" and the
                        // fragment still exists; the toast shows the server's message in both
                        // cases.
                        if (response.getMessageType().equals("success") && fragment != null) {
                            fragment.initData();
                        }
                        Toast.makeText(view.getContext(), response.getErrorMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Toast.makeText(view.getContext(), "取消订单失败", Toast.LENGTH_SHORT).show();
                    }
                });
                // The dialog is closed as soon as the request has been sent; the result arrives
                // later in the callbacks above.
                dialog.dismiss();
            }

            /**
             * 监听取消按钮
             */
            @Override
            public void doCancel() {
                dialog.dismiss();
            }
        });
    }
}
