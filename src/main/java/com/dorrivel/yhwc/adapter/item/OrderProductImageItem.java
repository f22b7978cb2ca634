/*
 * Binds one GoodsInfo to a single thumbnail cell in a RecyclerView list of order goods. convert
 * turns the goodsThumb path into a full URL with APIConstants.getImageUrl. Glide then loads it
 * center-cropped into productImage and shows the default list image while loading and on failure.
 */
package com.dorrivel.yhwc.adapter.item;

import android.widget.ImageView;

import butterknife.BindView;

import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.base.BaseRvAdapterItem;
import com.dorrivel.yhwc.data.model.response.order.GoodsInfo;
import com.dorrivel.yhwc.util.APIConstants;
import com.dorrivel.yhwc.util.GlideApp;

/***************************************************************************************************
 * 订单商品图片Item
 * PackageName : com.dorrivel.yhwc.adapter.item
 **************************************************************************************************/
public class OrderProductImageItem extends BaseRvAdapterItem<GoodsInfo> {

    @BindView(R.id.product_image)
    ImageView productImage;


    @Override
    public void convert(GoodsInfo data, int position) {
        String url = APIConstants.getImageUrl(data.goodsThumb);
        GlideApp.with(productImage.getContext())
                .load(url)
                .centerCrop()
                .placeholder(R.mipmap.default_img_list)
                .error(R.mipmap.default_img_list)
                .into(productImage);
    }

    @Override
    protected int getLayoutRes() {
        // This layout is inflated for each cell and must contain a view with id product_image, or
        // binding the productImage field fails.
        return R.layout.rv_item_simple_list_image;
    }
}
