/*
 * Binds each ProductS to a selectable goods row: thumbnail, name, a price line, monthly sales and
 * a coloured commission. A menu or check icon is shown depending on whether the item is already in
 * the shop. Clicks on those icons go to the adapter's child-click listener.
 */
package com.dorrivel.yhwc.adapter;

import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.data.model.response.product.ProductS;
import com.dorrivel.yhwc.util.APIConstants;
import com.dorrivel.yhwc.util.GlideApp;

public class ChoiceGoodsAdapter extends CustomQuickAdapter<ProductS, BaseViewHolder> {
    public ChoiceGoodsAdapter() {
        super(R.layout.rv_item_choice_goods);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductS item) {
        GlideApp.with(helper.itemView)
                .load(APIConstants.getImageUrl(item.goodsThumb))
                .placeholder(R.mipmap.default_img_small)
                .error(R.mipmap.default_img_small)
                .into((ImageView) helper.getView(R.id.ivImg));
        helper.setText(R.id.tvTitle, item.name);
        // The showName label is used only when both fields are non-empty and showPrice parses
        // above zero. For example, "0.00" falls back to the retail-price text. A non-empty
        // showPrice must be numeric because Double.valueOf parses it.
        if (!TextUtils.isEmpty(item.showName) && !TextUtils.isEmpty(item.showPrice) && Double.valueOf(item.showPrice) > 0) {
            helper.setText(R.id.tvPrice, item.showName + item.showPrice);
        } else {
            helper.setText(R.id.tvPrice, "零售价：" + item.vipPrice);
        }
        helper.setText(R.id.tvSales, "月销：" + item.monthSale + "件");
        SpannableString sp = new SpannableString("佣金：" + item.rateProPrice);
        // The span starts at 3, the length of the three-character prefix "佣金：", so only the amount
        // after it is coloured. Changing the prefix means changing this offset.
        sp.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.app_secondary)), 3, sp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        helper.setText(R.id.tvCommission, sp);

        // setGone(id, true) makes a view visible. In-shop items show ivCheck and hide ivMenu,
        // other items the reverse. Both branches set both views so a recycled row never keeps
        // stale icons.
        if (item.inShop) {
            helper.setGone(R.id.ivMenu,false);
            helper.setGone(R.id.ivCheck,true);
        } else {
            helper.setGone(R.id.ivMenu,true);
            helper.setGone(R.id.ivCheck,false);
        }

        // Both ids are registered on every bind, so whichever icon is visible reports its click.
        helper.addOnClickListener(R.id.ivMenu);
        helper.addOnClickListener(R.id.ivCheck);
    }
}
