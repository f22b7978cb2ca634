/*
 * Binds one favourited shop to a list row: its image, its name and its corporationGrade text.
 * Tapping the row opens the shop info screen for that shop's id.
 */
package com.dorrivel.yhwc.adapter.item;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.base.BaseRvAdapterItem;
import com.dorrivel.yhwc.data.model.response.corporation.CollectShop;
import com.dorrivel.yhwc.ui.activity.shop.ShopInfoActivity;
import com.dorrivel.yhwc.util.APIConstants;
import com.dorrivel.yhwc.util.GlideApp;

public class CollectShopItem extends BaseRvAdapterItem<CollectShop> {

    @BindView(R.id.collect_img)
    ImageView collectImg;
    @BindView(R.id.collect_name)
    TextView collectName;
    @BindView(R.id.collect_desc)
    TextView collectDesc;

    @Override
    public void convert(final CollectShop collectShop, int position) {
        // If the image fails to load, the default list image is shown instead.
        GlideApp.with(collectImg.getContext())
                .load(APIConstants.getImageUrl(collectShop.imgUrl))
                .error(R.mipmap.default_img_list)
                .into(collectImg);
        collectName.setText(collectShop.corporationName);
        // The description line shows the shop's grade value unchanged.
        String desc = collectShop.corporationGrade;
        collectDesc.setText(desc);

        // The listener is set on each bind, so a tap always uses the shop bound last to this row.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), ShopInfoActivity.class);
                intent.putExtra("extra_corporation_id", collectShop.id);
                v.getContext().startActivity(intent);
            }
        });
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.rv_item_shop_favourite;
    }
}
