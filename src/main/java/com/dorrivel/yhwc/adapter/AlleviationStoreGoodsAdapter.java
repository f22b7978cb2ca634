/*
 * Fills each goods row with an AlleviationGoodsBean's image, name and one price. The image is
 * loaded by Glide from the URL that APIConstants.getImageUrl builds for goodsImg.
 */
package com.dorrivel.yhwc.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.data.model.response.product.AlleviationGoodsBean;
import com.dorrivel.yhwc.util.APIConstants;
import com.dorrivel.yhwc.util.GlideApp;

public class AlleviationStoreGoodsAdapter extends BaseQuickAdapter<AlleviationGoodsBean, BaseViewHolder> {
    public AlleviationStoreGoodsAdapter() {
        super(R.layout.rv_item_alleviation_store_goods);
    }

    @Override
    protected void convert(BaseViewHolder helper, AlleviationGoodsBean item) {

        String url = APIConstants.getImageUrl(item.goodsImg);
        GlideApp.with(mContext)
                .load(url)
                .placeholder(R.mipmap.default_img_small)
                .error(R.mipmap.default_img_small)
                .into((ImageView) helper.getView(R.id.ivGoods));

        helper.setText(R.id.tvGoodsName, item.name);
        // Calling equals on the literal "1" keeps a null isSpecialStatus from throwing. Any status
        // other than "1", null included, shows vipPrice instead of specialPrice.
        if ("1".equals(item.isSpecialStatus)) {
            helper.setText(R.id.tvGoodsPrice, item.specialPrice);
        } else {
            helper.setText(R.id.tvGoodsPrice, item.vipPrice);
        }

    }
}
