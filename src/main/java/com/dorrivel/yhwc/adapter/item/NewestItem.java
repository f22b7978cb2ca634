/*
 * Shows a "newest" banner image and routes a tap by the banner's url. Urls containing "detail/"
 * open the product detail screen. Urls with a query of at least two parameters open a product
 * search list. Urls with no query are opened in a viewer relative to WEB_ROOT.
 */
package com.dorrivel.yhwc.adapter.item;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.base.BaseRvAdapterItem;
import com.dorrivel.yhwc.data.model.response.product.NewestResponse;
import com.dorrivel.yhwc.ui.activity.search.ProductListActivity;
import com.dorrivel.yhwc.ui.activity.shop.DetailActivity;
import com.dorrivel.yhwc.ui.fragment.search.ProductListFragment;
import com.dorrivel.yhwc.util.APIConstants;
import com.dorrivel.yhwc.util.GlideApp;

public class NewestItem extends BaseRvAdapterItem<NewestResponse> {

  @BindView(R.id.newest_img) ImageView newestImg;

  @Override protected int getLayoutRes() {
    return R.layout.rv_item_newest;
  }

  @Override public void convert(final NewestResponse newestResponse, int position) {
    GlideApp.with(newestImg.getContext()).load(APIConstants.getImageUrl(newestResponse.imgUrl))
        .placeholder(R.mipmap.default_img_zuixian)
        .into(newestImg);

    newestImg.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        final String url = newestResponse.url;
        Context context = v.getContext();
        // The text after "detail/" must be a plain integer. For example, "shop/detail/123" splits
        // into ["shop/", "123"] and gives product id 123.
        if (url.contains("detail/")) {
          String[] urls = url.split("detail/");
          int product_id = Integer.parseInt(urls[1]);
          Intent intent = new Intent(context, DetailActivity.class);
          intent.putExtra("product_id", product_id);
          context.startActivity(intent);
        } else {
          // The parameters are read by position, not by key name. For example,
          // "list?id=5&isParent=1" gives id "5" and isParent "1". A query with only one parameter
          // does nothing on tap.
          String[] urls = url.split("\\?");
          if (urls.length > 1) {
            String[] params = urls[1].split("&");
            if (params.length > 1) {
              Intent intent = new Intent(context, ProductListActivity.class);
              String id = params[0].split("=")[1];
              String isParent = params[1].split("=")[1];
              intent.putExtra("search_type", ProductListFragment.TYPE_SEARCH_ID);
              intent.putExtra("search_id", id);
              intent.putExtra("search_is_parent", isParent);
              context.startActivity(intent);
            }
          } else {
            // A url without a query is treated as a path, so it is appended to WEB_ROOT and opened
            // with ACTION_VIEW.
            Uri uri = Uri.parse(APIConstants.WEB_ROOT + url);
            context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
          }
        }
      }
    });
  }
}
