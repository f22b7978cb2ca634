/*
 * Binds one favourited shop to a row. It loads the shop image through Glide from a URL built by
 * APIConstants and shows the name and grade. A tap on the row opens the shop's detail screen. A
 * delete icon appears only in select mode and reports the entry to a listener set through
 * setOnDeleteListener.
 */
package com.dorrivel.yhwc.adapter.item;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.adapter.base.AdapterItem;
import com.dorrivel.yhwc.bean.ShopFavourites;
import com.dorrivel.yhwc.ui.activity.ShopInfoActivity;
import com.dorrivel.yhwc.util.APIConstants;

public class ShopFavouriteItemN implements AdapterItem<ShopFavourites.ListDateBean> {
    private View view;
    @BindView(R.id.collect_img)
    ImageView collectImg;
    @BindView(R.id.collect_name)
    TextView collectName;
    @BindView(R.id.collect_desc)
    TextView collectDesc;
    @BindView(R.id.delete)
    ImageView delete;

    private OnDeleteListener onDeleteListener;
    /**
     * Static, so one flag controls every row; a change shows only after rows are rebound.
     */
    public static boolean selectMode;

    @Override
    public int getLayoutResId() {
        return R.layout.rv_item_shop_favourite;
    }

    @Override
    public void bindViews(View root) {
        this.view = root;
    }

    @Override
    public void handleData(final ShopFavourites.ListDateBean listDateBean, int position) {
        String url = APIConstants.getImageUrl(listDateBean.getImgUrl());
        // If loading fails, the default list image is shown instead.
        Glide.with(collectImg.getContext())
                .load(url)
                .error(R.mipmap.default_img_list)
                .into(collectImg);
        collectName.setText(listDateBean.getCorporationName());
        collectDesc.setText(listDateBean.getCorporationGrade());
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), ShopInfoActivity.class);
                // The shop detail screen receives the entry's id under the "corporation_id" key.
                intent.putExtra("corporation_id", listDateBean.getId());
                v.getContext().startActivity(intent);
            }
        });
        delete.setVisibility(selectMode ? View.VISIBLE : View.GONE);
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setOnDeleteListener must have been called before a delete tap reaches here; the
                // listener receives the whole entry.
                onDeleteListener.onDelete(listDateBean);
            }
        });
    }

    /**
     * Returns this so the call can be chained where the item is created.
     */
    public ShopFavouriteItemN setOnDeleteListener(OnDeleteListener onDeleteListener) {
        this.onDeleteListener = onDeleteListener;
        return this;
    }

    public interface OnDeleteListener {
        void onDelete(ShopFavourites.ListDateBean data);
    }
}
