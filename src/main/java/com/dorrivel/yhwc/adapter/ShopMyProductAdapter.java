/*
 * Binds rows of the seller's own product list: creation time, sale-right tips, image, title, price
 * with an optional promotion, commission, stock and management buttons. Taps on the up/down,
 * modify and delete views are not handled here. They are routed to the adapter's item-child click
 * listener, so the host must register one.
 */
package com.dorrivel.yhwc.adapter;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.data.model.response.shop.EasyShopMyProductInfo;
import com.dorrivel.yhwc.util.APIConstants;
import com.dorrivel.yhwc.util.GlideApp;

public class ShopMyProductAdapter extends BaseQuickAdapter<EasyShopMyProductInfo,BaseViewHolder>{
    public ShopMyProductAdapter() {
        super(R.layout.rv_item_shop_myproduct);
    }

    @Override
    protected void convert(BaseViewHolder helper, EasyShopMyProductInfo item) {
        helper.setText(R.id.tvTime,"创建时间："+item.createdAt)
                .setText(R.id.tvDistributionGoods,item.saleRightTips);

        GlideApp.with(helper.itemView)
                .load(APIConstants.getImageUrl(item.imgUrl))
                .placeholder(R.mipmap.default_img_small)
                .error(R.mipmap.default_img_small)
                .into((ImageView) helper.getView(R.id.ivImg));

        helper.setText(R.id.tvTitle,item.name);
        TextView tvPrice = helper.getView(R.id.tvPrice);
        // A promotion counts only when showName and showPrice are both non-empty and showPrice
        // parses above zero. For example, showName "特惠" with showPrice "9.9" shows "特惠9.9" and
        // strikes through the retail price.
        if(!TextUtils.isEmpty(item.showName)&&!TextUtils.isEmpty(item.showPrice)
                &&Double.valueOf(item.showPrice)>0){//有特惠活动
            helper.setText(R.id.tvDiscountPrice,item.showName+item.showPrice);
            SpannableString priceString = new SpannableString("零售价: " + item.vipPrice);
            // The span covers the whole string, label included.
            priceString.setSpan(new StrikethroughSpan(),0,priceString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);//设置中线，即删除线
            tvPrice.setText(priceString);
        }else {//没有特惠活动
            // Cleared explicitly so a recycled row does not keep another product's promotion text.
            helper.setText(R.id.tvDiscountPrice,"");
            tvPrice.setText("零售价: " + item.vipPrice);
        }
        // Commission shows only when isFx is exactly "1"; null or any other value blanks it.
        if("1".equals(item.isFx)){
            helper.setText(R.id.tvCommission,"佣金："+item.rateProPrice);
        }else{
            helper.setText(R.id.tvCommission,"");
        }
        helper.setText(R.id.tvInventory,"库存："+item.stock);
        // The label offers the opposite action: an on-sale item ("1") shows 下架, and any other
        // value shows 上架.
        helper.setText(R.id.tvUpDown,"1".equals(item.isOnSale)?"下架":"上架");
        // setGone with true makes btModify visible and false removes it from the layout, so only
        // isCanEdit "1" shows it.
        helper.setGone(R.id.btModify,"1".equals(item.isCanEdit));
        helper.addOnClickListener(R.id.tvUpDown)
                .addOnClickListener(R.id.btModify)
                .addOnClickListener(R.id.tvDelete);
    }
}
