/*
 * Thumbnail-only adapter for the horizontal product strip that ShopSellOrderAdapter builds for
 * orders with more than one product. Each row hands its SellOrderItem to Glide, center-cropped,
 * with the small default image as placeholder and error image; it binds no text and handles no
 * clicks.
 */
package com.dorrivel.yhwc.adapter;

import android.support.annotation.NonNull;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.data.model.response.order.SellOrderItem;
import com.dorrivel.yhwc.util.GlideApp;

import java.util.ArrayList;

/**
 * Description:卖家订单的商品列表
 */

public class ShopOrderItemAdapter extends BaseQuickAdapter<SellOrderItem,BaseViewHolder> {
    public ShopOrderItemAdapter() {
        // A mutable ArrayList is passed so getData() can be filled in place by ShopSellOrderAdapter.
        super(R.layout.rv_item_shop_order_item, new ArrayList<SellOrderItem>());
    }

    @Override
    protected void convert(@NonNull BaseViewHolder viewHolder, SellOrderItem item) {
        GlideApp.with(viewHolder.itemView.getContext()).load(item).centerCrop().error(R.mipmap.default_img_small).placeholder(R.mipmap.default_img_small).into((ImageView) viewHolder.getView(R.id.product_image));

    }
}
