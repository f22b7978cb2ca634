/*
 * Renders each HelpListBean from HomeDataBean as one store row, loading its listImg image into the
 * row's ImageView through Glide. The same mipmap is used as placeholder and error image.
 */
package com.dorrivel.yhwc.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.data.model.response.product.HomeDataBean;
import com.dorrivel.yhwc.util.APIConstants;
import com.dorrivel.yhwc.util.GlideApp;

public class AlleviationStoreAdapter extends BaseQuickAdapter<HomeDataBean.HelpListBean, BaseViewHolder> {
    public AlleviationStoreAdapter() {
        super(R.layout.rv_item_alleviation_store);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeDataBean.HelpListBean item) {
        // listImg goes through APIConstants.getImageUrl first, the same way the banner adapter
        // builds its image URLs.
        String url = APIConstants.getImageUrl(item.listImg);
        GlideApp.with(mContext)
                .load(url)
                .placeholder(R.mipmap.default_img_zuixian)
                .error(R.mipmap.default_img_zuixian)
                .into((ImageView) helper.getView(R.id.ivAlleviationStore));
    }
}
