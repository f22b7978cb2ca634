/*
 * Binds a ShopProduct into a list row by filling in its title, VIP price, thumbnail,
 * estimated-commission text and payment-type icons, and opening the detail screen when the row is
 * tapped. The status string given to the constructor decides whether the row can be dragged. With
 * "1", convert wires the drag handle's long-press and move events to the drag listener and works
 * out a publish label. With any other value, the handle is hidden. The drag listener and status
 * are fixed per item instance, so every row bound by one instance behaves the same way.
 */
package com.dorrivel.yhwc.adapter.item;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;

import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.adapter.listener.OnChannelDragListener;
import com.dorrivel.yhwc.base.BaseRvAdapterItem;
import com.dorrivel.yhwc.data.model.response.shop.ShopProduct;
import com.dorrivel.yhwc.ui.activity.shop.DetailActivity;
import com.dorrivel.yhwc.util.APIConstants;
import com.dorrivel.yhwc.util.GlideApp;
import com.dorrivel.yhwc.util.SpanUtils;

public class MutualProductItem extends BaseRvAdapterItem<ShopProduct> {
  @BindView(R.id.iv_image) ImageView ivImage;
  @BindView(R.id.status) TextView status;
  @BindView(R.id.tv_title) TextView tvTitle;
  @BindView(R.id.tv_price) TextView tvPrice;
  @BindView(R.id.tv_commission) TextView tvCommission;
  @BindView(R.id.commission) TextView commission;
  @BindView(R.id.rl_move) LinearLayout rlMove;
  @BindView(R.id.cash_img) ImageView cash_img;
  @BindView(R.id.pick_goods) ImageView pick_goods;

  @BindColor(R.color.golden) ColorStateList golden;
  @BindColor(R.color.gray) ColorStateList gray;

  private OnChannelDragListener onChannelDragListener;
  private String mStatus;

  /**
   * The status is compared only against "1" in convert, so null or any other value turns off
   * dragging for every row this item binds.
   */
  public MutualProductItem(OnChannelDragListener onChannelDragListener, String status) {
    this.onChannelDragListener = onChannelDragListener;
    this.mStatus = status;
  }

  @Override protected int getLayoutRes() {
    return R.layout.rv_item_m_product_manage;
  }

  @Override public void convert(final ShopProduct mutualProduct, int position) {
    tvTitle.setText(mutualProduct.name);
    tvPrice.setText(String.valueOf(mutualProduct.vipPrice));

    GlideApp.with(tvTitle.getContext()).load(APIConstants.getImageUrl(mutualProduct.goodsThumb))
        .centerCrop()
        .error(R.mipmap.default_img_small).into(ivImage);

    if ("1".equals(mStatus)) {
      initEvent();

      String name = "";
      // Product status 0 and 1 both give the gray "未发布" label and 2 gives the golden "已发布" label.
      // Any other value sets gray but leaves the name empty.
      switch (mutualProduct.status) {
        case 0:
          name = "未发布";
          status.setTextColor(gray);
          break;
        case 1:
          name = "未发布";
          status.setTextColor(gray);
          break;
        case 2:
          name = "已发布";
          status.setTextColor(golden);
          break;
        default:
          status.setTextColor(gray);
      }
      status.setText(name);
      status.setVisibility(View.GONE);
    } else {
      rlMove.setVisibility(View.GONE);
    }

    commission.setVisibility(View.VISIBLE);
    // The yen sign is prefixed to rateProPrice, and SpanUtils colours only that substring red. For
    // example, a rateProPrice of 12.5 gives "预估佣金：¥12.5" with "¥12.5" in red.
    String commissionText = String.valueOf("\u00A5" + mutualProduct.rateProPrice);
    SpanUtils.with("预估佣金：" + commissionText).fgSpan(commissionText, getContext().getResources().getColor(R.color.red))
        .into(commission);
    // Both icons are reset before the switch so a recycled row never keeps the previous product's
    // icons. An unmatched pPayType leaves both INVISIBLE, still taking space. "0" shows both
    // icons, "1" shows cash only and "2" shows pick-up only.
    cash_img.setVisibility(View.INVISIBLE);
    pick_goods.setVisibility(View.INVISIBLE);
    switch (mutualProduct.pPayType){
      case "0":
        cash_img.setVisibility(View.VISIBLE);
        pick_goods.setVisibility(View.VISIBLE);
        break;
      case "1":
        cash_img.setVisibility(View.VISIBLE);
        pick_goods.setVisibility(View.GONE);
        break;
      case "2":
        cash_img.setVisibility(View.GONE);
        pick_goods.setVisibility(View.VISIBLE);
        break;
    }
    // productId must be a decimal integer string, because Integer.parseInt throws otherwise. It is
    // sent both as the "product_id" extra and as "id" in the bundle, alongside "mShop" set to
    // true.
    holder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        Context context = rlMove.getContext();
        Intent intent = new Intent(context, DetailActivity.class);
        intent.putExtra("product_id", Integer.parseInt(mutualProduct.productId));
        Bundle bundle = new Bundle();
        bundle.putInt("id", Integer.parseInt(mutualProduct.productId));
        bundle.putBoolean("mShop", true);
        intent.putExtras(bundle);
        context.startActivity(intent);
      }
    });
  }

  /**
   * Both listeners hand this row's holder to onStarDrag, so the drag can start either from a long
   * press or from finger movement on the handle.
   */
  @SuppressLint("ClickableViewAccessibility")
  private void initEvent() {
    /*
    * 长按拖拽
    * */
    rlMove.setOnLongClickListener(new View.OnLongClickListener() {
      @Override public boolean onLongClick(View v) {
        if (onChannelDragListener != null) {
          onChannelDragListener.onStarDrag(holder);
        }
        return true;
      }
    });

    /*
    * 触摸拖动
    * */
    rlMove.setOnTouchListener(new View.OnTouchListener() {
      @Override public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
          if (onChannelDragListener != null) {
            onChannelDragListener.onStarDrag(holder);
          }
        }
        // Returning false leaves the event unconsumed, so the view can still detect the long press
        // that the long-click listener relies on.
        return false;
      }
    });
  }
}
