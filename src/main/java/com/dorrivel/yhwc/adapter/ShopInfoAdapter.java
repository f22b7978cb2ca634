/*
 * Binds products into a row that holds two alternative blocks, choosing the llFX block or the
 * llOrdinary block by the public mIsFxType flag. Both blocks show an image, name, price and
 * payment-type icons. The llFX block also shows monthly sales, a commission and either a menu or a
 * check icon chosen by inShop. Taps on those two icons reach the adapter's child-click listener.
 */
package com.dorrivel.yhwc.adapter;

import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.data.model.response.product.ProductS;
import com.dorrivel.yhwc.util.APIConstants;
import com.dorrivel.yhwc.util.GlideApp;

public class ShopInfoAdapter extends BaseQuickAdapter<ProductS, BaseViewHolder> {

    /**
     * Read during each bind, so changing it affects only rows bound afterwards, until the list is
     * refreshed.
     */
    public boolean mIsFxType;

    public ShopInfoAdapter() {
        super(R.layout.rv_item_shop_info);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductS item) {

        if (mIsFxType) {
            helper.setGone(R.id.llOrdinary, false);
            helper.setGone(R.id.llFX, true);
            GlideApp.with(helper.itemView).load(APIConstants.getImageUrl(item.goodsThumb))
                    .placeholder(R.mipmap.default_img_small)
                    .error(R.mipmap.default_img_small)
                    .into((ImageView) helper.getView(R.id.ivImgFx));
            helper.setText(R.id.tvTitleFx, item.name);
            // showName plus showPrice is used only when both are non-empty and showPrice parses to
            // a number above 0; otherwise the retail label "零售价：" with vipPrice is shown. A
            // non-numeric showPrice makes Double.valueOf throw.
            if (!TextUtils.isEmpty(item.showName) && !TextUtils.isEmpty(item.showPrice) && Double.valueOf(item.showPrice) > 0) {
                helper.setText(R.id.tvPriceFx, item.showName + item.showPrice);
            } else {
                helper.setText(R.id.tvPriceFx, "零售价：" + item.vipPrice);
            }
            helper.setText(R.id.tvSalesFx, "月销：" + item.monthSale + "件");
            SpannableString spannableString = new SpannableString("佣金：" + item.rateProPrice);
            // The span starts at index 3, just after the three-character label "佣金：", so in
            // "佣金：12.5" only "12.5" is colored.
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.app_secondary)), 3, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            helper.setText(R.id.tvCommissionFx, spannableString);
            // pPayType "0" shows both icons, "1" shows only ivCashFx and "2" shows only ivThqFx;
            // any other value hides both as INVISIBLE, which keeps their space.
            switch (item.pPayType) {
                case "0":
                    helper.setGone(R.id.ivCashFx, true);
                    helper.setGone(R.id.ivThqFx, true);
                    break;
                case "1":
                    helper.setGone(R.id.ivCashFx, true);
                    helper.setGone(R.id.ivThqFx, false);
                    break;
                case "2":
                    helper.setGone(R.id.ivCashFx, false);
                    helper.setGone(R.id.ivThqFx, true);
                    break;
                default:
                    helper.setVisible(R.id.ivCashFx, false);
                    helper.setVisible(R.id.ivThqFx, false);
                    break;
            }
            // Products already in the shop show the check icon; all others show the menu icon.
            if (item.inShop) {
                helper.setGone(R.id.ivMenuFx, false);
                helper.setGone(R.id.ivCheckFx, true);
            } else {
                helper.setGone(R.id.ivMenuFx, true);
                helper.setGone(R.id.ivCheckFx, false);
            }
            // Registers both icons as child views, so their clicks go to the adapter's item-child
            // click listener.
            helper.addOnClickListener(R.id.ivMenuFx);
            helper.addOnClickListener(R.id.ivCheckFx);
        } else {
            helper.setGone(R.id.llOrdinary, true);
            helper.setGone(R.id.llFX, false);
            GlideApp.with(helper.itemView).load(APIConstants.getImageUrl(item.goodsThumb))
                    .placeholder(R.mipmap.default_img_list)
                    .error(R.mipmap.default_img_list)
                    .into((ImageView) helper.getView(R.id.ivImg));

            // The distribution badge is visible only when isFx is "1".
            helper.setGone(R.id.ivFx, "1".equals(item.isFx));
            helper.setText(R.id.tvTitle, item.name);

            helper.setVisible(R.id.ivCash, false);
            helper.setVisible(R.id.ivThq, false);
            // Unlike the llFX branch, this one shows only showPrice, without showName, under the
            // same checks and number parse.
            if (!TextUtils.isEmpty(item.showName) && !TextUtils.isEmpty(item.showPrice) && Double.valueOf(item.showPrice) > 0) {
                helper.setText(R.id.tvPrice, item.showPrice);
            } else {
                helper.setText(R.id.tvPrice, item.vipPrice);
            }

            // Uses the same mapping as the llFX branch, applied to ivCash and ivThq.
            switch (item.pPayType) {
                case "0":
                    helper.setGone(R.id.ivCash, true);
                    helper.setGone(R.id.ivThq, true);
                    break;
                case "1":
                    helper.setGone(R.id.ivCash, true);
                    helper.setGone(R.id.ivThq, false);
                    break;
                case "2":
                    helper.setGone(R.id.ivCash, false);
                    helper.setGone(R.id.ivThq, true);
                    break;
                default:
                    helper.setVisible(R.id.ivCash, false);
                    helper.setVisible(R.id.ivThq, false);
                    break;
            }
        }
    }
}
