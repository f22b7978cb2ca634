/*
 * Binds one BrowseHistory record to a row. It loads the thumbnail from the URL that
 * APIConstants.getImageUrl builds, falls back to the default list image if the load fails, and
 * shows the name and vip price. Tapping the row opens the product's detail screen.
 */
package com.dorrivel.yhwc.adapter.item;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.base.BaseRvAdapterItem;
import com.dorrivel.yhwc.data.model.response.user.BrowseHistory;
import com.dorrivel.yhwc.ui.activity.shop.DetailActivity;
import com.dorrivel.yhwc.util.APIConstants;
import com.dorrivel.yhwc.util.GlideApp;

/**
 * Row of the browsing history: product image, name and price. Tapping it opens DetailActivity
 * with the product id.
 */
public class BrowseHistoryItem extends BaseRvAdapterItem<BrowseHistory> {

    @BindView(R.id.browse_img)
    ImageView browseImg;
    @BindView(R.id.browse_name)
    TextView browseName;
    @BindView(R.id.browse_price)
    TextView browsePrice;

    @Override
    public void convert(final BrowseHistory browseHistory, int position) {
        // The Glide request takes its context from the image view it fills.
        GlideApp.with(browseImg.getContext())
                .load(APIConstants.getImageUrl(browseHistory.goodsThumb))
                .error(R.mipmap.default_img_list)
                .into(browseImg);
        browseName.setText(browseHistory.name);
        browsePrice.setText(browseHistory.vipPrice);
        // The listener is set again on each bind, so a recycled row drops the previous record's
        // listener and opens the product it now shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), DetailActivity.class);
                // the "product_id" extra is an int, as DetailActivity reads it
                intent.putExtra("product_id", Integer.parseInt(browseHistory.productId));
                v.getContext().startActivity(intent);
            }
        });
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.rv_item_browse_history;
    }
}
