/*
 * Favourite-product row with a selection checkbox. It loads the thumbnail through Glide, shows the
 * name and price, and opens DetailActivity with the product id when the image is tapped. Ticking
 * the box adds the item to, or removes it from, the list passed to the constructor, which is
 * changed in place, and then notifies the listener. The static selectMode is shared by every
 * instance and decides checkbox visibility each time a row is bound.
 */
package com.dorrivel.yhwc.adapter.item;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.adapter.base.AdapterItem;
import com.dorrivel.yhwc.bean.CommodityFavourites;
import com.dorrivel.yhwc.ui.activity.DetailActivity;
import com.dorrivel.yhwc.util.APIConstants;

import java.util.List;

public class CommodityFavouriteItem implements AdapterItem<CommodityFavourites.ListDateBean> {
    /**
     * Membership is tested with contains and remove, so it follows ListDateBean's equals.
     */
    private List<CommodityFavourites.ListDateBean> selectList;
    private View view;
    @BindView(R.id.collect_check)
    CheckBox collectCheck;
    @BindView(R.id.collect_img)
    ImageView collectImg;
    @BindView(R.id.collect_name)
    TextView collectName;
    @BindView(R.id.collect_price)
    TextView collectPrice;

    /**
     * Static, so a change applies to all rows, but only as each one is bound again.
     */
    public static boolean selectMode = false;

    private OnSelectListener listener;

    public void setOnSelectListener(OnSelectListener l) {
        listener = l;
    }

    public interface OnSelectListener {
        void onSelect();
    }

    public CommodityFavouriteItem(List<CommodityFavourites.ListDateBean> selectList) {
        this.selectList = selectList;
    }


    @Override
    public int getLayoutResId() {
        return R.layout.rv_item_commodity_favourite;
    }

    @Override
    public void bindViews(View root) {
        // The root view is kept for its Context when starting DetailActivity.
        this.view = root;
    }

    @Override
    public void handleData(final CommodityFavourites.ListDateBean listDateBean, int position) {
        collectCheck.setVisibility(selectMode ? View.VISIBLE : View.GONE);
        // The checked state is derived from membership in selectList each time, not kept in the
        // view.
        collectCheck.setChecked(selectList.contains(listDateBean));
        String url = APIConstants.getImageUrl(listDateBean.getGoodsThumb());
        Glide.with(collectImg.getContext()).load(url).error(R.mipmap.default_img_list).into(collectImg);
        collectName.setText(listDateBean.getProductName());
        collectPrice.setText(listDateBean.getPrice());
        collectImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(CommodityFavouriteItem.this.view.getContext(), DetailActivity.class);
                Bundle bundle = new Bundle();
                // getProductId() must hold a decimal integer, or parseInt throws
                // NumberFormatException.
                bundle.putInt("id", Integer.parseInt(listDateBean.getProductId()));
                intent.putExtras(bundle);
                CommodityFavouriteItem.this.view.getContext().startActivity(intent);
            }
        });

        collectCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (collectCheck.isChecked()) {
                    selectList.add(listDateBean);
                } else {
                    selectList.remove(listDateBean);
                }
                // setOnSelectListener must be called before the first tap, because listener is
                // used here without a null check.
                listener.onSelect();
            }
        });
    }
}
