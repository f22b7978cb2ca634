/*
 * Binds seller order cards. A card shows a horizontal strip of thumbnails, with its own
 * ShopOrderItemAdapter, when the order holds more than one product, and a single image and name
 * otherwise. It then fills in shop name, total quantity, total price and status. The order status
 * picks which action button shows and stores the button's string resource id as its view tag. Row
 * taps open ShopOrderDetailActivity with the order id, corporationId and tag, while button taps go
 * to OnCheckButtonListener with that resource id and the row's current position. Set tag and
 * corporationId before rows can be tapped, since both are read at click time.
 */
package com.dorrivel.yhwc.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.data.model.response.order.SellOrderInfo;
import com.dorrivel.yhwc.ui.activity.order.ShopOrderDetailActivity;
import com.dorrivel.yhwc.util.APIConstants;
import com.dorrivel.yhwc.util.GlideApp;
import com.dorrivel.yhwc.util.StringUtils;

/**
 * Description:卖家端我的订单
 */

public class ShopSellOrderAdapter extends BaseQuickAdapter<SellOrderInfo,BaseViewHolder> {
    /**
     * Receives action-button taps; while it is null the buttons do nothing.
     */
    private OnCheckButtonListener listener;
    private String tag;//订单列表的标签，传给订单详情
    /**
     * Passed unchanged to the detail screen as "corporation_id"; it stays null if never set.
     */
    private String corporationId;

    public void setListener(OnCheckButtonListener listener) {
        this.listener = listener;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setCorporationId(String corporationId) {
        this.corporationId = corporationId;
    }

    public interface OnCheckButtonListener {
        /**
         * index is the string resource id of the tapped button's text, e.g.
         * R.string.easy_shop_cancel_order, not a 0 or 1 button index.
         */
        void onCheckButtonEvent(int index, int position);
    }
    public ShopSellOrderAdapter() {
        super(R.layout.rv_item_shop_order);
    }


    @Override
    protected void convert(@NonNull final BaseViewHolder helper, final SellOrderInfo item) {

        //商品列表
        final RecyclerView recyclerView = helper.getView(R.id.item_image_list);
        // More than one item uses the strip; otherwise the first item fills the simple layout.
        if (item.items.size()>1){
            helper.getView(R.id.ll_simple_product).setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            //设置adapter
            // Each multi-item row gets its own child adapter and layout manager: a layout manager
            // serves one list only, and a shared adapter would show the last bound order's items.
            ShopOrderItemAdapter adapter = new ShopOrderItemAdapter();
            LinearLayoutManager layoutManager = new LinearLayoutManager(helper.itemView.getContext(), LinearLayoutManager.HORIZONTAL, false);
            adapter.getData().addAll(item.items);
            recyclerView.setAdapter(adapter);
            recyclerView.setLayoutManager(layoutManager);
        }else {
            recyclerView.setVisibility(View.GONE);
            helper.getView(R.id.ll_simple_product).setVisibility(View.VISIBLE);
            GlideApp.with(helper.itemView.getContext())
                    .asDrawable()
                    .placeholder(R.mipmap.default_img_small)
                    .error(R.mipmap.default_img_small)
                    .centerCrop()
                    .load(APIConstants.getImageUrl(item.items.get(0).goodsThumb)).into((ImageView) helper.getView(R.id.product_image));
            helper.setText(R.id.product_name, item.items.get(0).productName);
        }

        //商家名称
        TextView shopName = helper.getView(R.id.shop_name);
        // Puts the shop icon to the left of the name; 0 means no drawable on the other sides.
        shopName.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.orders_shops, 0, 0, 0);
        shopName.setText(item.userName);
        //总数量
        helper.setText(R.id.product_count, String.valueOf("共"+item.totalQuantity+"件商品"));
        //总金额
        helper.setText(R.id.real_pay_amount, item.totalPrice);
        //状态
        helper.setText(R.id.order_status, item.statusName);
        //按钮
        final TextView leftBtn = helper.getView(R.id.left_btn);
        final TextView rightBtn = helper.getView(R.id.right_btn);
        final View btnLayout = helper.getView(R.id.btn_layout);
        // The buttons and their container start hidden on every bind so a recycled card never
        // keeps the previous order's action.
        leftBtn.setVisibility(View.GONE);
        rightBtn.setVisibility(View.GONE);
        btnLayout.setVisibility(View.GONE);

        // A null or empty status maps to "" so the switch gets a string; statuses outside "1" to
        // "4" leave the button area hidden.
        switch (StringUtils.isEmpty(item.status) ? "" : item.status){
            case "1":
            case "2":
                // Statuses "1" and "2" offer cancelling the order; "3" and "4" offer confirming
                // shipment.
                setViewTextAndState(btnLayout,rightBtn, R.string.easy_shop_cancel_order);
                tag.equals(getContext(helper).getString(R.string.shop_order_waiting_send_goods));
                break;
            case "3":
            case "4":
                setViewTextAndState(btnLayout,rightBtn, R.string.easy_shop_confirm_send);
                break;
        }

        //订单详情
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(helper), ShopOrderDetailActivity.class);
                intent.putExtra("order_id", item.id);
                intent.putExtra("corporation_id", corporationId);
                intent.putExtra("tag", tag);
                // From an Activity, the detail screen is started for a result with request code 0,
                // so the host can react when it returns; any other context just starts it.
                if (getContext(helper) instanceof Activity) {
                    ((Activity) getContext(helper)).startActivityForResult(intent, 0);
                } else {
                    getContext(helper).startActivity(intent);
                }
            }
        });

        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // v.getTag() holds the Integer set by setViewTextAndState; getLayoutPosition is
                // read at click time, so it reflects any moves since binding.
                if (listener != null) {
                    //按钮的TAG是其文字的资源id
                    listener.onCheckButtonEvent((Integer) v.getTag(), helper.getLayoutPosition());
                }

            }
        };
        // Both buttons share one listener and are told apart by their tags.
        leftBtn.setOnClickListener(clickListener);
        rightBtn.setOnClickListener(clickListener);

    }

    private Context getContext(BaseViewHolder helper) {
        return helper.itemView.getContext();
    }

    /**
     * Text and tag are set to the same resource id, which is how the click listener identifies the
     * action; showing the button also shows its container.
     */
    private void setViewTextAndState(View btnLayout, TextView v, int stringRes) {
        v.setText(stringRes);
        v.setTag(stringRes);
        v.setVisibility(View.VISIBLE);
        btnLayout.setVisibility(View.VISIBLE);
    }
}
