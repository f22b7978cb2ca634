/*
 * Shows products in sections: header entries show only a title, and content entries show a
 * product's image, name, tribe name and, depending on product type, its prices. Row taps and
 * "more" taps go, with the product and adapter position, to an optional OnItemClickListener set
 * through setItemClickListener.
 */
package com.dorrivel.yhwc.adapter;

import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.data.model.shop.EasyShopPersonalProductItem;
import com.dorrivel.yhwc.data.model.shop.ProductSection;
import com.dorrivel.yhwc.util.APIConstants;
import com.dorrivel.yhwc.util.StringUtils;

import java.util.ArrayList;

public class PersonalProductAdapter extends BaseSectionQuickAdapter<ProductSection, BaseViewHolder> {
    /**
     * Optional; clicks are ignored while it is null.
     */
    private PersonalProductAdapter.OnItemClickListener itemClickListener;


    /**
     * Passes the item layout first and the header layout second, starting from an empty list that
     * callers fill later.
     */
    public PersonalProductAdapter() {
        super(R.layout.rv_item_shop_personal_product,
                R.layout.rv_item_shop_personal_product_head, new ArrayList<>());
    }

    @Override
    protected void convertHead(BaseViewHolder helper, ProductSection item) {
        // Header rows carry only the section title.
        helper.setText(R.id.head_text, item.header);

    }

    @Override
    protected void convert(final BaseViewHolder helper, final ProductSection item) {
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener!=null){
                    // getAdapterPosition() is read at click time, so it counts header entries too
                    // and reflects any later inserts or removals.
                    itemClickListener.onItemClick(v, item.t, helper.getAdapterPosition());
                }
            }
        });


        helper.getView(R.id.more_tribe).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener!=null){
                    itemClickListener.onMoreClick(v, item.t, helper.getAdapterPosition());
                }
            }
        });

        // The "more" link appears only when count is above 1: a count of 2 shows it, while 1 or 0
        // hides it.
        if (item.t.count > 1) {
            helper.getView(R.id.more_tribe).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.more_tribe).setVisibility(View.GONE);
        }
        helper.getView(R.id.tribe_name).setVisibility(View.VISIBLE);
        helper.setText(R.id.tribe_name, item.t.tribeName);

        Glide.with(mContext)
                .asDrawable()
                .load(APIConstants.getImageUrl(item.t.img_path))
                .apply(new RequestOptions()
                        .centerCrop()
                        .placeholder(R.mipmap.default_img_small)
                        .error(R.mipmap.default_img_small))
                .into((ImageView) helper.getView(R.id.goods_img));

        helper.setText(R.id.goods_name, StringUtils.isEmpty(item.t.product_name)? "":item.t.product_name);

        TextView reference_price = helper.getView(R.id.reference_price);
        // Types "1" and "3" show a struck-through reference price and the "¥" price; types "2" and
        // "4" hide both price views.
        switch (item.t.type) {
            case "1":
            case "3":
                reference_price.setVisibility(View.VISIBLE);
                // Adds the strike-through flag to the paint's existing flags.
                reference_price.getPaint().setFlags(reference_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中划线
                // Overrides the visibility set above: an empty price_refer leaves the view
                // INVISIBLE, so it keeps its space.
                reference_price.setVisibility(StringUtils.isEmpty(item.t.price_refer) ? View.INVISIBLE : View.VISIBLE);
                reference_price.setText(String.valueOf("参考价：" + item.t.price_refer));


                helper.setText(R.id.goods_price, String.valueOf("¥" + item.t.price));
                // With true, setGone makes the view VISIBLE; with false, it makes it GONE.
                helper.setGone(R.id.goods_price, true);
                break;
            case "2":
            case "4":
                reference_price.setVisibility(View.GONE);
                helper.setGone(R.id.goods_price, false);
                break;

        }

    }

    public void setItemClickListener(PersonalProductAdapter.OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Callbacks for the two clickable areas of a content row: the whole row and the "more" link.
     */
    public interface OnItemClickListener {
        void onMoreClick(View view, EasyShopPersonalProductItem product, int position);

        void onItemClick(View view, EasyShopPersonalProductItem product, int position);
    }

}
