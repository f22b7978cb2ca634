/*
 * Shows one recommended shop's logo in a list cell. The logo path goes through
 * APIConstants.getImageUrl, and Glide loads it into the recommend view using the item view's
 * context. The small default image shows if loading fails.
 */
package com.dorrivel.yhwc.adapter.item;

import android.widget.ImageView;

import butterknife.BindView;

import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.base.BaseRvAdapterItem;
import com.dorrivel.yhwc.data.model.response.corporation.ShopInfo;
import com.dorrivel.yhwc.util.APIConstants;
import com.dorrivel.yhwc.util.GlideApp;

public class RecommendItem extends BaseRvAdapterItem<ShopInfo.RecommendBean> {

    @BindView(R.id.recommend)
    ImageView recommend;

    @Override
    public void convert(ShopInfo.RecommendBean data, int position) {
        GlideApp.with(holder.itemView.getContext())
                .load(APIConstants.getImageUrl(data.logo))
                .error(R.mipmap.default_img_small)
                .into(recommend);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.rv_item_recommend;
    }
}
