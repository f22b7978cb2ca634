/*
 * Binds mutual-shop product rows: thumbnail, name, formatted VIP price, pay-type badges and an
 * estimated commission shown in red. Tapping the row opens DetailActivity marked as a mutual-shop
 * product. The add icon flips the item's inShop flag on the model itself and reports the new state
 * through OnItemClickListener. Because the flag lives on the ProductS object, the icon that
 * setBackground draws stays correct when the row is recycled and bound again.
 */
package com.dorrivel.yhwc.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.data.model.response.product.ProductS;
import com.dorrivel.yhwc.ui.activity.shop.DetailActivity;
import com.dorrivel.yhwc.util.APIConstants;
import com.dorrivel.yhwc.util.GlideApp;
import com.dorrivel.yhwc.util.SpanUtils;

import java.text.DecimalFormat;

/**
 * Description:互商商品
 */

public class ShopMProductAdapter extends CustomQuickAdapter<ProductS, BaseViewHolder> {
    /**
     * Optional; when it is null the add icon still toggles and redraws, but no one is notified.
     */
    private OnItemClickListener itemClickListener;

    public ShopMProductAdapter() {
        super(R.layout.rv_item_m_product_list);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder viewHolder, final ProductS item) {

        GlideApp.with(getContext(viewHolder)).load(APIConstants.getImageUrl(item.goodsThumb)).centerCrop().error(R.mipmap.default_img_list).into((ImageView) viewHolder.getView(R.id.pl_image));
        viewHolder.setText(R.id.pl_name, item.name);
        // Groups thousands, keeps at most two decimals and drops trailing zeros: "1234.5" shows
        // "1,234.5" and "12.00" shows "12". A null vipPrice falls back to "0.00", which shows as
        // "0".
        DecimalFormat priceFormat = new DecimalFormat("###,###.##");
        viewHolder.setText(R.id.pl_price, String.valueOf(priceFormat.format(Double.parseDouble(item.vipPrice != null ? item.vipPrice : "0.00"))));
        View cashImg = viewHolder.getView(R.id.cash_img);
        // Both badges are reset first because rows are recycled; a pay type other than "0", "1" or
        // "2" leaves them invisible but still taking up space.
        cashImg.setVisibility(View.INVISIBLE);
        View pick = viewHolder.getView(R.id.pick_goods);
        pick.setVisibility(View.INVISIBLE);
        switch (item.pPayType) {
            case "0":
                cashImg.setVisibility(View.VISIBLE);
                pick.setVisibility(View.VISIBLE);
                break;
            case "1":
                cashImg.setVisibility(View.VISIBLE);
                pick.setVisibility(View.GONE);
                break;
            case "2":
                cashImg.setVisibility(View.GONE);
                pick.setVisibility(View.VISIBLE);
                break;
        }
        String commission = "¥" + item.rateProPrice;
        // Only the "¥"-prefixed amount is coloured red; the "预估佣金：" label keeps its default
        // colour.
        SpanUtils.with("预估佣金：" + commission)
                .fgSpan(commission, getContext(viewHolder).getResources().getColor(R.color.red))
                .into(((TextView) viewHolder.getView(R.id.commission)));

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), DetailActivity.class);
                // The id is sent twice, as a "product_id" extra and as "id" in the bundle,
                // together with is_mutual_shop=true.
                intent.putExtra("product_id", Integer.valueOf(item.id));

                Bundle bundle = new Bundle();
                bundle.putInt("id", Integer.parseInt(item.id));
                bundle.putBoolean("is_mutual_shop", true);
                intent.putExtras(bundle);
                v.getContext().startActivity(intent);
            }
        });
        ImageView ivAdd = viewHolder.getView(R.id.iv_add);

        ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the flag on the bound model so the choice survives scrolling, then redraws
                // the icon before notifying the listener.
                item.inShop = !item.inShop;
                setBackground(ivAdd,item);
                if (itemClickListener!=null){
                    itemClickListener.onClick(item.inShop,item.id);
                }
            }
        });
        // Runs on every bind so a recycled icon matches this item.
        setBackground(ivAdd,item);

    }

    private void setBackground(View v,ProductS item){
        if (item.inShop) {
            v.setBackgroundResource(R.mipmap.selected);
        } else{
            v.setBackgroundResource(R.mipmap.icon_plus);
        }
    }

    public interface OnItemClickListener{
        void onClick(boolean isSelected, String itemId);
    }

    /**
     * Replaces the listener; passing null stops notifications.
     */
    public void setItemClickListener(OnItemClickListener itemClickListener){
        this.itemClickListener = itemClickListener;
    }
}
