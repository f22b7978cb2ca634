/*
 * Binds general product-list rows: thumbnail, title, pay-type badges, price with an optional
 * special offer, and an optional distance. Tapping a row opens DetailActivity with the product id.
 * Whether distance shows is decided by the static showDistance flag, not per item or per adapter.
 */
package com.dorrivel.yhwc.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.data.model.response.product.ProductS;
import com.dorrivel.yhwc.ui.activity.shop.DetailActivity;
import com.dorrivel.yhwc.util.APIConstants;
import com.dorrivel.yhwc.util.GlideApp;

import java.text.DecimalFormat;

/**
 * Description:商品列表的adapter
 */

public class ShopProductAdapter extends CustomQuickAdapter<ProductS, BaseViewHolder> {

    /**
     * Static, so it applies to every instance at once; set it before the list binds, because rows
     * already on screen change only when they are bound again.
     */
    public static boolean showDistance;


    public ShopProductAdapter() {
        super(R.layout.rv_item_product);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder viewHolder, final ProductS item) {
        GlideApp.with(getContext(viewHolder)).load(APIConstants.getImageUrl(item.goodsThumb)).error(R.mipmap.default_img_list)
                .into((ImageView) viewHolder.getView(R.id.pl_image));
        viewHolder.setText(R.id.tvTitle, item.name);
        // setVisible(false) first makes both badges INVISIBLE. The switch then uses setGone, where
        // true means VISIBLE and false means GONE, so an unknown pay type keeps their space empty.
        viewHolder.setVisible(R.id.cash_img, false);
        viewHolder.setVisible(R.id.pick_goods, false);
        switch (item.pPayType) {
            case "0":
                viewHolder.setGone(R.id.cash_img, true);
                viewHolder.setGone(R.id.pick_goods, true);
                break;
            case "1":
                viewHolder.setGone(R.id.cash_img, true);
                viewHolder.setGone(R.id.pick_goods, false);
                break;
            case "2":
                viewHolder.setGone(R.id.cash_img, false);
                viewHolder.setGone(R.id.pick_goods, true);
                break;
        }

        TextView tvPrice = viewHolder.getView(R.id.tvPrice);
        // A special offer needs a non-empty name and price, with the price above zero; otherwise
        // only the plain price shows.
        if (!TextUtils.isEmpty(item.showName) && !TextUtils.isEmpty(item.showPrice) && Double.valueOf(item.showPrice) > 0) {//特惠活动
            viewHolder.setVisible(R.id.tvSpecialPrice, true);
            viewHolder.setText(R.id.tvSpecialPrice, item.showName + item.showPrice);
            SpannableString priceString = new SpannableString("价格: " + item.vipPrice);
            priceString.setSpan(new StrikethroughSpan(), 0, priceString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);//设置中线，即删除线
            tvPrice.setText(priceString);
        } else {
            viewHolder.setVisible(R.id.tvSpecialPrice, false);
            // Hidden and cleared so a recycled row does not carry the previous offer text.
            viewHolder.setText(R.id.tvSpecialPrice, "");
            tvPrice.setText("价格: " + item.vipPrice);
        }

        TextView tvDistance = viewHolder.getView(R.id.tvDistance);
        tvDistance.setVisibility(showDistance ? View.VISIBLE : View.GONE);

        if (showDistance) {
            // distance is treated as metres: "1530" gives 1.53 and prints "1.5km", and "2000"
            // prints "2km" because # drops trailing zeros.
            DecimalFormat format = new DecimalFormat("#.#");
            // Parsed only when the flag is on, so item.distance is not read at all while distances
            // are hidden.
            double distance = Double.parseDouble(item.distance);
            String km = String.valueOf(format.format(distance / 1000) + "km");
            viewHolder.setText(R.id.tvDistance, km);
        }
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Context context = v.getContext();
                Intent intent = new Intent(context, DetailActivity.class);
                intent.putExtra("product_id", Integer.valueOf(item.id));
                context.startActivity(intent);
            }
        });
    }
}
