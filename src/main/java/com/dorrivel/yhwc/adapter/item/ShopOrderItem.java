/*
 * Renders one seller order as a RecyclerView row and routes its taps. convert fills the shop name,
 * product preview, item count and paid total, then shows action buttons according to the order's
 * status string. It also sets a row click that opens ShopOrderDetailActivity with the order id,
 * corporation id and tag. Each visible button stores its string resource id as its view tag.
 * onViewClicked reads that tag back and passes it, with the row's current position, to the
 * OnCheckButtonListener given in the constructor, so the listener tells actions apart by string
 * resource rather than by view id.
 */
package com.dorrivel.yhwc.adapter.item;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.adapter.ShopOrderItemAdapter;
import com.dorrivel.yhwc.base.BaseRvAdapterItem;
import com.dorrivel.yhwc.data.model.response.order.SellOrderInfo;
import com.dorrivel.yhwc.ui.activity.order.ShopOrderDetailActivity;
import com.dorrivel.yhwc.util.APIConstants;
import com.dorrivel.yhwc.util.GlideApp;
import com.dorrivel.yhwc.util.StringUtils;

/**
 * 店铺订单
 */
public class ShopOrderItem extends BaseRvAdapterItem<SellOrderInfo> {

    @BindView(R.id.shop_name)
    TextView shopName;
    @BindView(R.id.order_status)
    TextView orderStatus;
    @BindView(R.id.product_image)
    ImageView productImage;
    @BindView(R.id.product_name)
    TextView productName;
    @BindView(R.id.product_count)
    TextView productCount;
    @BindView(R.id.real_pay_amount)
    TextView realPayAmount;
    @BindView(R.id.right_btn)
    Button rightBtn;
    @BindView(R.id.left_btn)
    Button leftBtn;
    @BindView(R.id.btn_layout)
    LinearLayout btnLayout;
    @BindView(R.id.ll_simple_product)
    RelativeLayout llSimpleProduct;
    @BindView(R.id.item_image_list)
    RecyclerView itemImageList;
    @BindString(R.string.format_payment_amount)
    String formatPaymentAmount;
    @BindString(R.string.yuan_unit)
    String formatYuanUnit;

    /**
     * adapter and layoutManager are created on the first multi-item bind and reused on later binds
     * of this item instance.
     */
    private ShopOrderItemAdapter adapter;
    private LinearLayoutManager layoutManager;

    private OnCheckButtonListener listener;
    private String corporationId;
    private String tag;

    /**
     * viewId is the string resource id stored as the button's tag, for example
     * R.string.easy_shop_cancel_order, not the button's view id.
     */
    public interface OnCheckButtonListener {
        void onCheckButtonEvent(int viewId, int position);
    }

    public ShopOrderItem(String tag, String corporationId, OnCheckButtonListener listener) {
        this.tag = tag;
        this.listener = listener;
        this.corporationId = corporationId;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.rv_item_shop_order;
    }

    @Override
    public void convert(final SellOrderInfo orderItemInfo, int position) {

        // 赋值
        if (orderItemInfo.items.size() > 1) {
            // More than one item shows the horizontal image strip and hides the single-product
            // block. The else branch reads items.get(0), so items must hold at least one entry.
            llSimpleProduct.setVisibility(View.GONE);
            itemImageList.setVisibility(View.VISIBLE);
            if (adapter == null) {
                adapter = new ShopOrderItemAdapter();
            } else {
                // The reused adapter is emptied before refilling, so a rebound row shows only this
                // order's items and none from the previous order.
                adapter.getData().clear();
            }
            if (layoutManager == null) {
                layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
            }
            adapter.getData().addAll(orderItemInfo.items);
            itemImageList.setAdapter(adapter);
            itemImageList.setLayoutManager(layoutManager);
        } else {
            itemImageList.setVisibility(View.GONE);
            llSimpleProduct.setVisibility(View.VISIBLE);
            GlideApp.with(getContext())
                    .asDrawable()
                    .placeholder(R.mipmap.default_img_small)
                    .error(R.mipmap.default_img_small)
                    .centerCrop()
                    .load(APIConstants.getImageUrl(orderItemInfo.items.get(0).goodsThumb))
                    .into(productImage);
            productName.setText(orderItemInfo.items.get(0).productName);
        }
        shopName.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.orders_shops, 0, 0, 0);
        shopName.setText(orderItemInfo.userName);
        productCount.setText(String.valueOf("共" + orderItemInfo.totalQuantity + "件商品"));
        // An empty totalPrice formats as an empty string, so the amount placeholder is filled with
        // nothing.
        realPayAmount.setText(String.format(formatPaymentAmount, StringUtils.isEmpty(orderItemInfo.totalPrice) ? "" : orderItemInfo.totalPrice));

        // 初始化按钮
        leftBtn.setVisibility(View.GONE);
        // Both buttons and their container are hidden first, so a recycled row keeps no buttons
        // from its earlier status. setViewTextAndState turns the container back on only when it
        // shows a button.
        rightBtn.setVisibility(View.GONE);
        btnLayout.setVisibility(View.GONE);

        orderStatus.setText(orderItemInfo.statusName);

        // 对应的按钮多种多样情况
        switch (StringUtils.isEmpty(orderItemInfo.status) ? "" : orderItemInfo.status) {
            // Status "1" or "2" shows only cancel on the right. Status "3" or "4" shows cancel on
            // the left and confirm-send on the right. An empty or other status leaves the button
            // row hidden.
            case "1":
            case "2":
                setViewTextAndState(rightBtn, R.string.easy_shop_cancel_order);
                break;
            case "3":
            case "4":
                setViewTextAndState(leftBtn, R.string.easy_shop_cancel_order);
                setViewTextAndState(rightBtn, R.string.easy_shop_confirm_send);
                break;
            default:
                break;
        }

        // item的点击事件,去往订单详情
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), ShopOrderDetailActivity.class);
                intent.putExtra("order_id", orderItemInfo.id);
                intent.putExtra("corporation_id", corporationId);
                intent.putExtra("tag", tag);
                // From an Activity the detail screen starts with request code 0, so that activity
                // can receive its result. Any other context uses a plain startActivity.
                if (getContext() instanceof Activity) {
                    ((Activity) getContext()).startActivityForResult(intent, 0);
                } else {
                    getContext().startActivity(intent);
                }
            }
        });

    }

    @OnClick({R.id.left_btn, R.id.right_btn})
    public void onViewClicked(View view) {
        // The tag holds the string resource id written by setViewTextAndState, which is how the
        // listener knows which action was chosen.
        int viewId = ((Integer) view.getTag());
        // The position is read at click time, so it matches the row's current layout position
        // rather than the one passed to convert.
        int posi = holder.getLayoutPosition();
        listener.onCheckButtonEvent(viewId, posi);
    }

    /**
     * 为每个按钮赋text和State
     *
     * @param view  赋值的View
     * @param resId 作为该View的text/tag
     */
    private void setViewTextAndState(TextView view, int resId) {
        // The same resource id serves as both the visible text and the tag that onViewClicked
        // reports.
        view.setText(resId);
        view.setTag(resId);
        view.setVisibility(View.VISIBLE);
        btnLayout.setVisibility(View.VISIBLE);
    }
}
