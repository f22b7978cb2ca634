/*
 * Binds the recommended goods from the home data into rows showing an image, name, short
 * description and one price.
 */
package com.dorrivel.yhwc.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.data.model.response.product.HomeDataBean;
import com.dorrivel.yhwc.util.APIConstants;
import com.dorrivel.yhwc.util.GlideApp;

public class PopularRecommendAdapter extends BaseQuickAdapter<HomeDataBean.RecommendListBean, BaseViewHolder> {

    public PopularRecommendAdapter() {
        super(R.layout.rv_item_popular_recommend);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeDataBean.RecommendListBean item) {
        String url = APIConstants.getImageUrl(item.goodsImg);

        // A bundled default image shows while the picture loads and if loading fails.
        GlideApp.with(mContext).load(url)
                .placeholder(R.mipmap.default_img_zuixian)
                .error(R.mipmap.default_img_zuixian)
                .into((ImageView) helper.getView(R.id.ivGoods));

        helper.setText(R.id.tvTitle, item.name);
        helper.setText(R.id.tvDes, item.shortDesc);
        // The special price appears only when isSpecialStatus is exactly "1"; any other value,
        // including null, falls back to vipPrice.
        if ("1".equals(item.isSpecialStatus)) {
            helper.setText(R.id.tvPrice, "￥" + item.specialPrice);
        } else {
            helper.setText(R.id.tvPrice, "￥" + item.vipPrice);
        }

    }
}
