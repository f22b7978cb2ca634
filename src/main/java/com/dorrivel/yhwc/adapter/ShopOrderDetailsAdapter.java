/*
 * Binds the products of one order on the order-details screen (name, thumbnail, quantity, unit
 * price and SKU text) and opens DetailActivity for a product when its row is tapped.
 */
package com.dorrivel.yhwc.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.data.model.response.order.OrderDetailsItem;
import com.dorrivel.yhwc.ui.activity.shop.DetailActivity;
import com.dorrivel.yhwc.util.APIConstants;
import com.dorrivel.yhwc.util.GlideApp;

/**
 * Description:订单详情商品列表
 */

public class ShopOrderDetailsAdapter extends BaseQuickAdapter<OrderDetailsItem,BaseViewHolder> {
    public ShopOrderDetailsAdapter() {
        super(R.layout.rv_item_pay_order);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder viewHolder, OrderDetailsItem item) {
        viewHolder.setText(R.id.product_name, item.getProduct_name());
        final String product_counts = item.getQuantity();
        // Quantity arrives as a string and is parsed, so leading zeros drop: "03" shows "x3".
        int counts = Integer.parseInt(product_counts);
        String image_url = APIConstants.getImageUrl(item.getGoods_thumb());
        GlideApp.with(viewHolder.itemView.getContext())
                .load(image_url)
                .error(R.mipmap.default_img_list)
                .into((ImageView) viewHolder.getView(R.id.image));
        viewHolder.setText(R.id.product_count, String.valueOf("x"+counts));
        // product_id is parsed to an Integer at click time, so it is sent as an int extra; no
        // is_mutual_shop flag is added here.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Context context = v.getContext();
                Intent intent = new Intent(context, DetailActivity.class);
                intent.putExtra("product_id", Integer.valueOf(item.getProduct_id()));
                context.startActivity(intent);
            }
        });

        // The price is shown as received, only prefixed with ¥ and not reformatted.
        viewHolder.setText(R.id.price, String.valueOf("¥" + item.getPrice()));
        viewHolder.setText(R.id.sku_area, item.getSku_value());
    }
}
