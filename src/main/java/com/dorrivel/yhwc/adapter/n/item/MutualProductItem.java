/*
 * Binds one product row of a shop's product list with title, price and thumbnail, and opens
 * DetailActivity in shop mode on tap. The status string passed in fixes the mode for every row
 * this item binds: "1" wires a drag handle to an OnChannelDragListener and shows a colored status
 * label, while any other value hides the handle. The drag listener receives the row's holder so
 * the owner can start moving that row.
 */
package com.dorrivel.yhwc.adapter.n.item;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.adapter.listener.OnChannelDragListener;
import com.dorrivel.yhwc.base.n.BaseRvAdapterItem;
import com.dorrivel.yhwc.bean.model.response.mutual.ShopProduct;
import com.dorrivel.yhwc.ui.activity.DetailActivity;
import com.dorrivel.yhwc.util.APIConstants;

public class MutualProductItem extends BaseRvAdapterItem<ShopProduct> {
    private OnChannelDragListener onChannelDragListener;
    private String mStatus;
    @BindView(R.id.iv_image)
    ImageView ivImage;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_move)
    RelativeLayout rlMove;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_commission)
    TextView tvCommission;
    @BindView(R.id.status)
    TextView status;
    @BindColor(R.color.golden) ColorStateList golden;
    @BindColor(R.color.gray) ColorStateList gray;


    /**
     * The listener may be null, in which case drag gestures are ignored.
     */
    public MutualProductItem(OnChannelDragListener onChannelDragListener, String status) {
        this.onChannelDragListener = onChannelDragListener;
        this.mStatus = status;
    }

    @Override
    public void convert(final ShopProduct mutualProduct, int position) {
        tvTitle.setText(mutualProduct.name);
        tvPrice.setText(mutualProduct.vipPrice + " M券");
        Glide.with(tvTitle.getContext())
                .load(APIConstants.getImageUrl(mutualProduct.goodsThumb))
                .centerCrop()
                .error(R.mipmap.default_img_small)
                .into(ivImage);

        // In this mode listeners are attached on each bind, replacing the ones set for the row's
        // earlier data.
        if ("1".equals(mStatus)) {
            initEvent();

            String statusStr = "";
            switch (mutualProduct.status) {
                case 0:
                    statusStr = "未选定";
                    status.setTextColor(gray);
                    break;
                case 1:
                    statusStr = "已选定";
                    status.setTextColor(gray);
                    break;
                case 2:
                    statusStr = "已发布";
                    status.setTextColor(golden);
                    break;
                // Codes other than 0, 1 and 2 leave the label empty in gray.
                default:
                    status.setTextColor(gray);
                    break;
            }
            status.setText(statusStr);
        } else {
            rlMove.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Context mContext = rlMove.getContext();
                Intent intent = new Intent(mContext, DetailActivity.class);
                Bundle bundle = new Bundle();
                // productId is a string and must parse as an integer.
                bundle.putInt("id", Integer.parseInt(mutualProduct.productId));
                bundle.putBoolean("mShop", true);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });

    }

    private void initEvent() {
        rlMove.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning true consumes the long press, so it does not go on to a click on the
                // handle.
                if (onChannelDragListener != null)
                    onChannelDragListener.onStarDrag(holder);
                return true;
            }
        });

        rlMove.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Every ACTION_MOVE over the handle calls onStarDrag again, so a drag can begin on
                // a plain move without waiting for the long press.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_MOVE:
                        if (onChannelDragListener != null)
                            onChannelDragListener.onStarDrag(holder);
                        break;
                }
                // Returning false leaves the event unconsumed, so the handle's long-press
                // detection still receives it.
                return false;
            }
        });
    }


    @Override
    protected int getLayoutRes() {
        return R.layout.rv_item_m_product_manage;
    }
}
