/*
 * Shows one home-page banner image and routes a tap on it by the shape of its link. The image is
 * loaded with Glide from APIConstants.getImageUrl of imgUrl, with a placeholder while loading. On
 * click the link is tested in a fixed order: a product-detail path opens DetailActivity, a query
 * with at least two parameters opens ProductListActivity, a link naming app_action or groupbuy
 * opens EventWebActivity, and any other link without a query goes to the system as a view intent.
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
import com.dorrivel.yhwc.bean.model.response.product.HomeResponse;
import com.dorrivel.yhwc.ui.activity.DetailActivity;
import com.dorrivel.yhwc.ui.activity.EventWebActivity;
import com.dorrivel.yhwc.ui.activity.ProductListActivity;
import com.dorrivel.yhwc.util.APIConstants;

public class HomeSectionItem extends BaseRvAdapterItem<HomeResponse> {
    @BindView(R.id.section)
    ImageView section;

    @Override
    protected int getLayoutRes() {
        return R.layout.rv_item_home_section;
    }

    @Override
    public void convert(final HomeResponse homeResponse, int position) {
        Glide.with(section.getContext()).load(APIConstants.getImageUrl(homeResponse.imgUrl))
                .placeholder(R.mipmap.default_img_zuixian)
                .centerCrop()
                .into(section);
        section.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The resolved image URL is forwarded so the detail screen can show the same
                // picture the banner loaded.
                String imgUrl = APIConstants.getImageUrl(homeResponse.imgUrl);
                Context context = v.getContext();
                // 判断有无 id 参数，有的话则为商品 id
                if (homeResponse.url.contains("/goods/detail/")) {
                    // Splitting on the detail path leaves the product id as the second piece, e.g.
                    // ".../goods/detail/123" gives "123" and id 123; the text after the marker
                    // must be a plain integer for parseInt.
                    String[] params = homeResponse.url.split("\\/goods\\/detail\\/");
                    int id = Integer.parseInt(params[1]);
                    Intent intent = new Intent(context, DetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("id", id);
                    bundle.putString("imgUrl", imgUrl);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                } else {
                    // 该图为分类列表，获取分类 id
                    String[] params = homeResponse.url.split("\\?");
                    // A link that names app_action or groupbuy skips this branch and falls to the
                    // event page below, even when it has a query.
                    if (params.length > 1 && !homeResponse.url.contains("app_action") && !homeResponse.url.contains("groupbuy")) {
                        params = params[1].split("&");
                        // The first two parameters are read by position, not by name, e.g.
                        // "?cat=5&parent=1" gives id "5" and isParent "1"; a query with one
                        // parameter ends the click with nothing opened.
                        if (params.length > 1) {
                            Intent intent = new Intent(context, ProductListActivity.class);
                            String id = params[0].split("=")[1];
                            String isParent = params[1].split("=")[1];
                            intent.putExtra("search_type", 0);
                            intent.putExtra("search_id", id);
                            intent.putExtra("search_is_parent", isParent);

                            // The same values go in again under other keys, which putExtras merges
                            // into the extras already set.
                            Bundle bundle = new Bundle();
                            bundle.putString("id", id);
                            bundle.putString("isParent", isParent);
                            bundle.putInt("type", 0);
                            intent.putExtras(bundle);
                            context.startActivity(intent);
                        }
                    } else if (homeResponse.url.contains("app_action") || homeResponse.url.contains("groupbuy")){
                        Intent intent = new Intent(context, EventWebActivity.class);
                        intent.putExtra("event_name", homeResponse.title);
                        intent.putExtra("event_url", homeResponse.url);
                        context.startActivity(intent);
                    } else {
                        // Reached only by links with no query and no event marker.
                        Uri uri = Uri.parse(homeResponse.url);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        context.startActivity(intent);
                    }
                }

            }
        });
    }
}
