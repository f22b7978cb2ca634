/*
 * Shows each MidNavListBean as a category entry. Its image goes into a round view through Glide,
 * with a round placeholder, and its name is shown below.
 */
package com.dorrivel.yhwc.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.data.model.response.product.HomeDataBean;
import com.dorrivel.yhwc.util.APIConstants;
import com.dorrivel.yhwc.util.GlideApp;

public class HomeGoodTypeAdapter extends BaseQuickAdapter<HomeDataBean.MidNavListBean, BaseViewHolder> {
    public HomeGoodTypeAdapter() {
        super(R.layout.rv_item_home_goods_type);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeDataBean.MidNavListBean item) {
        // The image URL is built by APIConstants.getImageUrl from the bean's image field.
        String url = APIConstants.getImageUrl(item.image);
        GlideApp.with(mContext)
                .load(url)
                .placeholder(R.mipmap.default_img_round)
                .error(R.mipmap.default_img_round)
                .into((ImageView) helper.getView(R.id.civType));

        helper.setText(R.id.tvType,item.name);

    }
}
