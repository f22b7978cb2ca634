/*
 * Renders each AlleviationBannerBean as one list row, loading the image named by its listImg into
 * the row's ImageView through Glide. The same mipmap shows while the image loads and when it
 * fails.
 */
package com.dorrivel.yhwc.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.data.model.response.product.AlleviationBannerBean;
import com.dorrivel.yhwc.util.APIConstants;
import com.dorrivel.yhwc.util.GlideApp;

public class AlleviationBannerAdapter extends BaseQuickAdapter<AlleviationBannerBean, BaseViewHolder> {
    public AlleviationBannerAdapter() {
        super(R.layout.rv_item_alleviation_banner);
    }

    @Override
    protected void convert(BaseViewHolder helper, AlleviationBannerBean item) {
        // The URL is built by APIConstants.getImageUrl from listImg. The raw field is not loaded
        // directly.
        String url = APIConstants.getImageUrl(item.listImg);
        GlideApp.with(mContext)
                .load(url)
                .placeholder(R.mipmap.default_img_zuixian)
                .error(R.mipmap.default_img_zuixian)
                .into((ImageView) helper.getView(R.id.ivAlleviationStore));
    }
}
