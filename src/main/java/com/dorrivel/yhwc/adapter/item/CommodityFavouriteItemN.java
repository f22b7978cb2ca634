/*
 * Favourite-product row without a checkbox. It shows the thumbnail, the name, and the price with
 * an " M券" suffix. A delete icon appears only while the static selectMode is on, and tapping the
 * whole row opens DetailActivity with the product id. Deletion is handed to the OnDeleteListener
 * along with the bound item.
 */
package com.dorrivel.yhwc.adapter.item;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.adapter.base.AdapterItem;
import com.dorrivel.yhwc.bean.CommodityFavourites;
import com.dorrivel.yhwc.ui.activity.DetailActivity;
import com.dorrivel.yhwc.util.APIConstants;

public class CommodityFavouriteItemN implements AdapterItem<CommodityFavourites.ListDateBean> {

    @BindView(R.id.collect_img)
    ImageView collectImg;
    @BindView(R.id.collect_name)
    TextView collectName;
    @BindView(R.id.collect_price)
    TextView collectPrice;
    @BindView(R.id.delete)
    ImageView delete;


    /**
     * This flag is separate from CommodityFavouriteItem.selectMode and is read on each bind.
     */
    public static boolean selectMode = false;
    private OnDeleteListener onDeleteListener;
    private View view;


    /**
     * Returns this so the listener can be attached in the same expression that creates the row.
     */
    public CommodityFavouriteItemN setOnDeleteListener(OnDeleteListener listener) {
        onDeleteListener = listener;
        return this;
    }

    public interface OnDeleteListener {
        void onDelete(CommodityFavourites.ListDateBean item);
    }


    @Override
    public int getLayoutResId() {
        return R.layout.rv_item_commodity_favourite_n;
    }

    @Override
    public void bindViews(View root) {
        this.view = root;
    }

    @Override
    public void handleData(final CommodityFavourites.ListDateBean listDateBean, int position) {
        String url = APIConstants.getImageUrl(listDateBean.getGoodsThumb());
        Glide.with(collectImg.getContext()).load(url).error(R.mipmap.default_img_list).into(collectImg);
        collectName.setText(listDateBean.getProductName());
        collectPrice.setText(listDateBean.getPrice() + " M券");

        delete.setVisibility(selectMode ? View.VISIBLE : View.GONE);
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener must be set before a delete tap, since it is not null-checked.
                onDeleteListener.onDelete(listDateBean);
            }
        });

        // This needs bindViews to have stored the root first, or view is null here.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(view.getContext(), DetailActivity.class);
                Bundle bundle = new Bundle();
                // getProductId() must parse as an int, or a NumberFormatException is thrown.
                bundle.putInt("id", Integer.parseInt(listDateBean.getProductId()));
                intent.putExtras(bundle);
                view.getContext().startActivity(intent);
            }
        });
    }
}
