/*
 * Shows each recommended entry from ShopInfo as an image-only row, loading its logo via Glide into
 * ivImg with a list placeholder.
 */
package com.dorrivel.yhwc.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.data.model.response.corporation.ShopInfo;
import com.dorrivel.yhwc.util.APIConstants;
import com.dorrivel.yhwc.util.GlideApp;

public class MerchantInfoAdapter extends BaseQuickAdapter<ShopInfo.RecommendBean, BaseViewHolder> {

    public MerchantInfoAdapter() {
        super(R.layout.rv_item_merchant_info);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopInfo.RecommendBean item) {
        // Glide is bound to the row view rather than mContext, so the request follows that view's
        // lifecycle.
        GlideApp.with(helper.itemView)
                .load(APIConstants.getImageUrl(item.logo))
                .placeholder(R.mipmap.default_img_list)
                .error(R.mipmap.default_img_list)
                .into((ImageView) helper.getView(R.id.ivImg));

    }
}
