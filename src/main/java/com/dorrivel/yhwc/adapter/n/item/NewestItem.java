/*
 * Binds one newest-items entry to a list row: the entry's image is loaded into the row, and a tap
 * routes by the entry's url. A url containing "goods/detail/" opens the product detail screen with
 * the numeric id that follows it. A url with a query string of at least two parameters opens the
 * filtered product list. Any other url opens as a web page under WEB_ROOT.
 */
package com.dorrivel.yhwc.adapter.n.item;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.base.n.BaseRvAdapterItem;
import com.dorrivel.yhwc.bean.model.response.product.NewestResponse;
import com.dorrivel.yhwc.ui.activity.DetailActivity;
import com.dorrivel.yhwc.ui.activity.ProductListActivity;
import com.dorrivel.yhwc.util.APIConstants;

/**
 * 最新
 *
 */

public class NewestItem extends BaseRvAdapterItem<NewestResponse> {

    @BindView(R.id.newest_img)
    ImageView newestImg;

    @Override
    protected int getLayoutRes() {
        return R.layout.rv_item_newest;
    }

    @Override
    public void convert(final NewestResponse newest, int position) {

        // The placeholder stays in the view while the image resolved by getImageUrl loads.
        Glide.with(newestImg.getContext())
                .load(APIConstants.getImageUrl(newest.imgUrl))
                .placeholder(R.mipmap.default_img_zuixian)
                .into(newestImg);
        newestImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = newest.url;
                Context mContext = newestImg.getContext();
                if (url.contains("goods/detail/")) {
                    // For example, "x/goods/detail/42" splits into "x/" and "42", so params[1]
                    // parses to 42.
                    String[] params = url.split("goods\\/detail\\/");
                    int productId = Integer.parseInt(params[1]);
                    Intent intent = new Intent(mContext, DetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("id", productId);
                    // The detail screen gets WEB_ROOT plus imgUrl, not the getImageUrl form used
                    // for Glide.
                    bundle.putString("imgUrl", APIConstants.WEB_ROOT + newest.imgUrl);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                } else {
                    String[] params = url.split("\\?");
                    if (params.length > 1) {
                        // Values are taken by position, not by key: in "list?cate=7&parent=1" the
                        // first value, 7, becomes the category id and the second, 1, the parent
                        // flag. putExtras merges the bundle, so both key sets reach the screen.
                        params = params[1].split("&");
                        if (params.length > 1) {
                            Intent intent = new Intent(mContext, ProductListActivity.class);
                            String id = params[0].split("=")[1];
                            String isParent = params[1].split("=")[1];
                            intent.putExtra("search_type", 0);
                            intent.putExtra("search_cate_id", id);
                            intent.putExtra("search_is_parent", isParent);
                            Bundle bundle = new Bundle();
                            bundle.putString("id", id);
                            bundle.putString("isParent", isParent);
                            bundle.putInt("type", 0);
                            intent.putExtras(bundle);
                            mContext.startActivity(intent);
                        }
                    } else {
                        // With no "?" and no detail path, the url is treated as relative to
                        // WEB_ROOT and handed to whichever app handles ACTION_VIEW.
                        Uri uri = Uri.parse(APIConstants.WEB_ROOT + url);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        mContext.startActivity(intent);
                    }
                }
            }
        });
    }
}
