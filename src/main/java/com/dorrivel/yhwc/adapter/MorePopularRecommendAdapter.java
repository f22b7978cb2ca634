/*
 * Shows each PopularRecommendBean as an image-only row, loading its bannerPath through Glide into
 * ivGoods. The same mipmap is used while loading and on error.
 */
package com.dorrivel.yhwc.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.data.model.response.product.PopularRecommendBean;
import com.dorrivel.yhwc.util.APIConstants;
import com.dorrivel.yhwc.util.GlideApp;

public class MorePopularRecommendAdapter extends BaseQuickAdapter<PopularRecommendBean, BaseViewHolder> {
    public MorePopularRecommendAdapter() {
        super(R.layout.rv_item_more_popular_recommend);
    }

    @Override
    protected void convert(BaseViewHolder helper, PopularRecommendBean item) {
        // bannerPath goes through APIConstants.getImageUrl, like the other adapters' image fields,
        // before it is loaded.
        String url = APIConstants.getImageUrl(item.bannerPath);
        GlideApp.with(mContext)
                .load(url)
                .placeholder(R.mipmap.default_img_zuixian)
                .error(R.mipmap.default_img_zuixian)
                .into((ImageView) helper.getView(R.id.ivGoods));
    }
}
