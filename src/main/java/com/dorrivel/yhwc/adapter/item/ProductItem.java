/*
 * Binds one product record to a list row: loads its thumbnail with a fallback image, shows the
 * name and VIP price with an " M券" suffix, shows the distance only when the shared flag is on, and
 * opens DetailActivity with the product id when the row is tapped.
 */
package com.dorrivel.yhwc.adapter.item;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.base.BaseRvAdapterItem;
import com.dorrivel.yhwc.data.model.response.product.ProductS;
import com.dorrivel.yhwc.ui.activity.shop.DetailActivity;
import com.dorrivel.yhwc.util.APIConstants;
import com.dorrivel.yhwc.util.GlideApp;

import java.text.DecimalFormat;

public class ProductItem extends BaseRvAdapterItem<ProductS> {
    @BindView(R.id.pl_name)
    TextView plName;
    @BindView(R.id.pl_price)
    TextView plPrice;
    @BindView(R.id.pl_image)
    ImageView plImage;
    @BindView(R.id.distance)
    TextView distance;

    /**
     * Static, so one value covers every ProductItem; set it before rows are bound, since each
     * convert call reads it.
     */
    public static boolean showDistance;


    @Override
    protected int getLayoutRes() {
        return R.layout.rv_item_product;
    }

    @Override
    public void convert(final ProductS data, int position) {
        String imgUrl = APIConstants.getImageUrl(data.goodsThumb);
        GlideApp.with(plImage.getContext()).load(imgUrl).error(R.mipmap.default_img_list).into(plImage);
        plName.setText(data.name);
        DecimalFormat decimalFormat = new DecimalFormat("###,###.##");
        // A null vipPrice falls back to "0.00", which prints as "0"; the pattern groups thousands
        // and keeps at most two decimals, e.g. "12345.678" becomes "12,345.68".
        plPrice.setText(String.valueOf(decimalFormat.format(Double.parseDouble(data.vipPrice==null?"0.00":data.vipPrice) ))+" M券");
        distance.setVisibility(showDistance?View.VISIBLE:View.GONE);
        if (showDistance){
            // Keeps one decimal, e.g. 1530 becomes 1.53, shown as "1.5km".
            DecimalFormat decimalFormat1 = new DecimalFormat("#.#");
            // distance is given in metres, shown in kilometres
            double distance1 = Double.parseDouble(data.distance)/1000;
            distance.setText(String.valueOf(decimalFormat1.format(distance1 )+"km"));
        }

        holder.itemView.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Context mContext = v.getContext();
                        Intent intent = new Intent(mContext, DetailActivity.class);
                        // The id must be an integer string, or Integer.valueOf throws
                        // NumberFormatException on tap.
                        intent.putExtra("product_id", Integer.valueOf(data.id));
                        mContext.startActivity(intent);
                    }
                }
        );
    }
}
