/*
 * Binds each PurchaseListBean to a procurement row: image, name, a struck-through original price
 * and a real price. The real price is formatted as ￥ with two-decimal padding, and its digits
 * before the dot are drawn in a larger size.
 */
package com.dorrivel.yhwc.adapter;

import android.graphics.Paint;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.data.model.response.product.HomeDataBean;
import com.dorrivel.yhwc.util.APIConstants;
import com.dorrivel.yhwc.util.GlideApp;

public class EnterpriseProcurementAdapter extends BaseQuickAdapter<HomeDataBean.PurchaseListBean, BaseViewHolder> {
    public EnterpriseProcurementAdapter() {
        super(R.layout.rv_item_enterprise_procurement);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeDataBean.PurchaseListBean item) {

        String url = APIConstants.getImageUrl(item.goodsImg);
        GlideApp.with(mContext)
                .load(url)
                .placeholder(R.mipmap.default_img_small)
                .error(R.mipmap.default_img_small)
                .into((ImageView) helper.getView(R.id.ivGoods));

        helper.setText(R.id.tvTitle, item.name);
        TextView tvPriceOriginal = helper.getView(R.id.tvPriceOriginal);
        tvPriceOriginal.setText("￥" + item.vipPrice);
        tvPriceOriginal.getPaint().setAntiAlias(true);//抗锯齿
        // setPaintFlags replaces the paint's flags with anti-aliasing plus strike-through, so this
        // TextView always draws as a crossed-out price.
        tvPriceOriginal.setPaintFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
        String amount;
        // Special items show the struck vipPrice next to specialPrice. Other items hide the
        // original with INVISIBLE, which keeps its layout space, and use vipPrice as the real
        // price.
        if ("1".equals(item.isSpecialStatus)) {
            tvPriceOriginal.setVisibility(View.VISIBLE);
            amount = item.specialPrice;

        } else {
            tvPriceOriginal.setVisibility(View.INVISIBLE);
            amount = item.vipPrice;
        }
        try{
            StringBuilder builder = new StringBuilder();
            builder.append("￥");
            // Null, empty or the text "null" all render as ￥0.00. A price without a dot gets
            // ".00", so "12" becomes ￥12.00, while "12.5" stays ￥12.5.
            if (amount == null || amount.isEmpty() || "null".equals(amount)){
                builder.append("0.00");
            }else {
                builder.append(amount);
                if (!amount.contains(".")){
                    builder.append(".00");
                }
            }
            SpannableString sp = new SpannableString(builder.toString());
            // Only the digits between ￥ and the dot get 14dip, since the true flag selects dip
            // units; in ￥12.00 that span is indexes 1 to 3, "12". If any exception is thrown here,
            // it is printed and tvPriceReal is left as it was.
            sp.setSpan(new AbsoluteSizeSpan(14, true),builder.indexOf("￥")+1, builder.indexOf("."),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        helper.setText(R.id.tvPriceReal,sp);
    }catch (Exception e){
        e.printStackTrace();
    }

    }
}
