/*
 * Binds one product card: image, formatted price, red commission amount and pay-type icons.
 * Tapping the card opens the product detail page. Tapping the add button flips the product's
 * inShop flag on the model, redraws the button and reports the new state through an optional
 * listener. The button background is drawn once on bind and again after each toggle.
 */
package com.dorrivel.yhwc.adapter.item;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.base.BaseRvAdapterItem;
import com.dorrivel.yhwc.data.model.response.product.ProductS;
import com.dorrivel.yhwc.data.service.ShopService;
import com.dorrivel.yhwc.ui.activity.shop.DetailActivity;
import com.dorrivel.yhwc.util.APIConstants;
import com.dorrivel.yhwc.util.GlideApp;
import com.dorrivel.yhwc.util.SpanUtils;

import java.text.DecimalFormat;

public class MProductItem extends BaseRvAdapterItem<ProductS> {

    @BindView(R.id.pl_image)
    ImageView plImage;

    @BindView(R.id.pl_name)
    TextView plName;

    @BindView(R.id.pl_price)
    TextView plPrice;

    @BindView(R.id.commission)
    TextView commission;

    @BindView(R.id.iv_add)
    ImageView ivAdd;

    @BindView(R.id.pick_goods)
    ImageView pick_goods;

    @BindView(R.id.cash_img)
    ImageView cash_img;

    /**
     * Optional; while it is null, add-button taps only change the model and the icon.
     */
    private OnItemClickListener itemClickListener = null;

    private ShopService shopService;


    @Override
    public void convert(final ProductS data, int position) {
        GlideApp.with(plImage.getContext())
                .load(APIConstants.getImageUrl(data.goodsThumb))
                .centerCrop()
                .error(R.mipmap.default_img_list)//加载失败默认图
                .into(plImage);

        plName.setText(data.name);
        // The pattern groups thousands and keeps at most two decimals, dropping trailing zeros.
        // For example "1234.5" gives "1,234.5" and "1234.567" gives "1,234.57". A null vipPrice
        // becomes "0.00", which formats as "0".
        DecimalFormat decimalFormat = new DecimalFormat("###,###.##");
        String vipPriceString = data.vipPrice != null ? data.vipPrice : "0.00";
        plPrice.setText(String.valueOf(decimalFormat.format(Double.parseDouble(vipPriceString))));

        // For example rateProPrice 3.5 gives the label followed by "¥3.5", and fgSpan colors just
        // the "¥3.5" part red.
        String commissionString = "预估佣金：" + String.valueOf("¥" + data.rateProPrice);

        SpanUtils.with(commissionString)
                .fgSpan(String.valueOf("¥" + data.rateProPrice), getContext().getResources().getColor(R.color.red))
                .into(commission);

        //支付方式 0:都支持 1:支付现金 2:提货权
        cash_img.setVisibility(View.INVISIBLE);
        // Both icons start INVISIBLE, so an unknown pay type keeps their space. The known types
        // show an icon or remove it with GONE.
        pick_goods.setVisibility(View.INVISIBLE);
        switch (data.pPayType) {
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
            default:
                break;
        }
        // Opens product detail with the id passed twice: as an Integer "product_id" extra, and as
        // an int "id" in a bundle together with the mutual-shop flag. data.id must be an integer
        // string.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(view.getContext(), DetailActivity.class);
                intent.putExtra("product_id", Integer.valueOf(data.id));
                Bundle bundle = new Bundle();
                bundle.putInt("id", Integer.parseInt(data.id));
                bundle.putBoolean("is_mutual_shop", true);
                intent.putExtras(bundle);
                view.getContext().startActivity(intent);
            }
        });

        ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag is flipped on the model itself, so the new state survives rebinding.
                // The icon is updated before the listener is told the new value.
                data.inShop = !data.inShop;
                setBackground(data);
                if (itemClickListener != null) {
                    itemClickListener.onClick(data.inShop, data.id);
                }
            }
        });

        //第一次加载背景
        setBackground(data);
    }

    /**
     * inShop true shows the selected mark and false shows the plus icon.
     */
    private void setBackground(ProductS data) {
        if (data.inShop) {
            ivAdd.setBackgroundResource(R.mipmap.selected);
        } else {
            ivAdd.setBackgroundResource(R.mipmap.icon_plus);
        }
    }

    public void setItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.rv_item_m_product_list;
    }

    /**
     * Receives the product's new inShop value and its id after each add-button toggle.
     */
    public interface OnItemClickListener {

        void onClick(boolean isProductIn, String productId);
    }
}
