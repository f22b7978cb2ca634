/*
 * Shows one home-page section image and turns a tap into navigation based on the item's url text.
 * convert loads the image with a placeholder and sets a click listener. The listener checks the
 * trimmed url in a fixed order: a "detail/" segment opens a product page and a "GetShopGoods/"
 * segment opens a shop page. Otherwise a url with no query string opens in a web page, and one
 * with a query string opens a product search.
 */
package com.dorrivel.yhwc.adapter.item;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.base.BaseRvAdapterItem;
import com.dorrivel.yhwc.data.model.response.product.HomeResponse;
import com.dorrivel.yhwc.ui.activity.guide.EventWebActivity;
import com.dorrivel.yhwc.ui.activity.search.ProductListActivity;
import com.dorrivel.yhwc.ui.activity.shop.DetailActivity;
import com.dorrivel.yhwc.ui.activity.shop.ShopInfoActivity;
import com.dorrivel.yhwc.ui.fragment.search.ProductListFragment;
import com.dorrivel.yhwc.util.APIConstants;
import com.dorrivel.yhwc.util.GlideApp;

public class HomeSectionItem extends BaseRvAdapterItem<HomeResponse> {

    /**
     * Bound from the item layout; it is both the image target and the view that receives taps.
     */
    @BindView(R.id.section)
    ImageView section;

    @Override
    public void convert(final HomeResponse data, int position) {
        GlideApp.with(section.getContext())
                .load(APIConstants.getImageUrl(data.imgUrl))
                .placeholder(R.mipmap.default_img_zuixian)
                .centerCrop()
                .into(section);

        section.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Context context = view.getContext();
                // Trimming first means a url of only spaces counts as empty, and no surrounding
                // spaces reach the parsed ids or the web url.
                String action = data.url.trim();

                if (action.isEmpty()) {
                    return;
                }
                // The "detail/" test runs before the "GetShopGoods/" test, so a url containing
                // both opens the product page.
                if (action.contains("detail/")) {
                    // 跳转商品详情
                    int id = Integer.parseInt(action.split("detail\\/")[1]);
                    // The product id is the text after the first "detail/", parsed as an int; for
                    // example ".../detail/123" sends 123 as "product_id".
                    Intent intent = new Intent(context, DetailActivity.class);
                    intent.putExtra("product_id", id);
                    context.startActivity(intent);
                } else if (action.contains("GetShopGoods/")) {
                    // 跳转店铺详情
                    String corporationId = action.split("GetShopGoods/")[1];
                    // The shop id is kept as a String, everything after "GetShopGoods/". This
                    // branch starts the activity from the item's own context rather than from the
                    // tapped view's context.
                    Intent intent = new Intent(getContext(), ShopInfoActivity.class);
                    intent.putExtra("extra_corporation_id", corporationId);
                    getContext().startActivity(intent);
                } else {
                    // search，外链
                    String[] split = action.split("\\?");
                    // Splitting on "?" gives one piece when there is no query string; the whole
                    // trimmed url is then opened in the web activity, titled with the section's
                    // title.
                    if (split.length <= 1) {
                        // url
                        Intent intent = new Intent(context, EventWebActivity.class);
                        intent.putExtra("event_name", data.title);
                        intent.putExtra("event_url", action);
                        context.startActivity(intent);
                    } else {
                        // The query is split on "&". The value of the first pair becomes the
                        // search id and the value of the second pair becomes the parent flag; for
                        // example "list?a=5&b=1" gives "5" and "1".
                        split = split[1].split("&");
                        if (split.length > 0) {
                            // search
                            Intent intent = new Intent(context, ProductListActivity.class);
                            // All three extras are put only after both values parse. If a pair or
                            // its "=" value is missing, none of them is set, and the search
                            // activity still starts.
                            try {
                                String searchId = split[0].split("=")[1];
                                String isParent = split[1].split("=")[1];
                                intent.putExtra("search_type", ProductListFragment.TYPE_SEARCH_ID);
                                intent.putExtra("search_id", searchId);
                                intent.putExtra("search_is_parent", isParent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            context.startActivity(intent);
                        }
                    }

                }
            }
        });
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.rv_item_home_section;
    }
}
