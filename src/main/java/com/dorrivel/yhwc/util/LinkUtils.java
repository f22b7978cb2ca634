package com.dorrivel.yhwc.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.dorrivel.yhwc.ui.activity.guide.EventWebActivity;
import com.dorrivel.yhwc.ui.activity.search.ProductListActivity;
import com.dorrivel.yhwc.ui.activity.shop.DetailActivity;
import com.dorrivel.yhwc.ui.activity.shop.ShopInfoActivity;
import com.dorrivel.yhwc.ui.fragment.search.ProductListFragment;

/**
 * Opens the screen a home or recommend link points at, routed on its text the way the home
 * banners (HomeSectionItem) route theirs.
 */
public class LinkUtils {

    private LinkUtils() {
    }

    /**
     * ".../detail/ID" opens the product, ".../GetShopGoods/ID" the shop, a link with a query
     * "?a=ID&b=FLAG" the product list of that category, and any other link a web page titled
     * title. A blank link does nothing.
     */
    public static void analysisLink(Context context, String link, String title) {
        if (link == null || link.trim().isEmpty()) {
            return;
        }
        String action = link.trim();
        Intent intent;
        if (action.contains("detail/")) {
            intent = new Intent(context, DetailActivity.class);
            intent.putExtra("product_id", Integer.parseInt(action.split("detail/")[1].trim()));
        } else if (action.contains("GetShopGoods/")) {
            intent = new Intent(context, ShopInfoActivity.class);
            intent.putExtra(ShopInfoActivity.EXTRA_CORPORATION_ID, action.split("GetShopGoods/")[1]);
        } else {
            String[] split = action.split("\\?");
            String[] pairs = split.length > 1 ? split[1].split("&") : new String[0];
            if (pairs.length <= 1 || !pairs[0].contains("=") || !pairs[1].contains("=")) {
                intent = new Intent(context, EventWebActivity.class);
                intent.putExtra("event_name", title);
                intent.putExtra("event_url", action);
            } else {
                intent = new Intent(context, ProductListActivity.class);
                intent.putExtra("search_type", ProductListFragment.TYPE_SEARCH_ID);
                intent.putExtra("search_id", pairs[0].split("=")[1]);
                intent.putExtra("search_is_parent", pairs[1].split("=")[1]);
            }
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
