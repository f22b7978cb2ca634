/*
 * Binds one favourited product to a list row: its thumbnail, name, price and two badge icons
 * chosen by the product's pPayType code. Tapping the row opens the product detail screen, passing
 * the product id parsed to an int.
 */
package com.dorrivel.yhwc.adapter.item;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.base.BaseRvAdapterItem;
import com.dorrivel.yhwc.data.model.response.user.CollectCommodity;
import com.dorrivel.yhwc.ui.activity.shop.DetailActivity;
import com.dorrivel.yhwc.util.APIConstants;
import com.dorrivel.yhwc.util.GlideApp;

public class CollectCommodityItem extends BaseRvAdapterItem<CollectCommodity> {

        @BindView(R.id.collect_img)
        ImageView collectImg;
        @BindView(R.id.collect_name)
        TextView collectName;
        @BindView(R.id.collect_price)
        TextView collectPrice;
        @BindView(R.id.cash_img)
        ImageView cash_img;
        @BindView(R.id.pick_goods)
        ImageView pick_goods;
    @Override
    public void convert(final CollectCommodity collectCommodity,int position) {
        // getImageUrl builds the full image address from the thumbnail path; the default list
        // image is shown if loading fails.
        GlideApp.with(collectImg.getContext())
                .load(APIConstants.getImageUrl(collectCommodity.goodsThumb))
                .error(R.mipmap.default_img_list)
                .into(collectImg);
        collectName.setText(collectCommodity.productName);
        // Concatenation turns the price into text whatever its numeric type.
        String price = collectCommodity.price + "";
        collectPrice.setText(String.valueOf(price));

        // Both badges are reset first because rows are recycled. A null pPayType, or any code
        // other than "0", "1" or "2", leaves both badges invisible but still taking up space.
        cash_img.setVisibility(View.INVISIBLE);
        pick_goods.setVisibility(View.INVISIBLE);
        if(collectCommodity.pPayType!=null) {
            // "0" shows both icons, "1" shows only cash_img and "2" shows only pick_goods. The
            // unused icon becomes GONE, so it takes no space.
            switch (collectCommodity.pPayType) {
                case "0":
                    cash_img.setVisibility(View.VISIBLE);
                    pick_goods.setVisibility(View.VISIBLE);
                    break;
                case "1":
                    cash_img.setVisibility(View.VISIBLE);
                    pick_goods.setVisibility(View.GONE);
                    break;
                case "2":
                    cash_img.setVisibility(View.GONE);
                    pick_goods.setVisibility(View.VISIBLE);
                    break;
            }
        }




        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), DetailActivity.class);
                // productId is a string and must hold a decimal int; otherwise Integer.parseInt
                // throws NumberFormatException when the row is tapped.
                int pID = Integer.parseInt(collectCommodity.productId);
                intent.putExtra("product_id",pID);
                v.getContext().startActivity(intent);
            }
        });
    }

    @Override
    protected int getLayoutRes() {
        return  R.layout.rv_item_commodity_favourite_n;
    }

}
