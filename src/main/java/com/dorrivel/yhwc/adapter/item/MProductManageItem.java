/*
 * Binds one product row in a management list where tapping the row toggles a checkbox. The
 * selection lives in positionList, which the creator supplies and which holds adapter positions. A
 * status label is filled in only when the current activity was started with show_type 102. The row
 * also shows the commission, image and pay-type icons.
 */
package com.dorrivel.yhwc.adapter.item;

import android.content.res.ColorStateList;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;

import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.base.BaseRvAdapterItem;
import com.dorrivel.yhwc.data.model.response.shop.ShopProduct;
import com.dorrivel.yhwc.util.APIConstants;
import com.dorrivel.yhwc.util.ActivityManager;
import com.dorrivel.yhwc.util.GlideApp;
import com.dorrivel.yhwc.util.SpanUtils;

import java.util.List;

public class MProductManageItem extends BaseRvAdapterItem<ShopProduct> {

    @BindView(R.id.iv_image)
    ImageView ivImage;
    @BindView(R.id.status)
    TextView status;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.cb_delete)
    CheckBox cbDelete;

    @BindView(R.id.commission)
    TextView commission;

    @BindColor(R.color.golden)
    ColorStateList golden;
    @BindColor(R.color.gray)
    ColorStateList gray;

    @BindView(R.id.pick_goods)
    ImageView pick_goods;

    @BindView(R.id.cash_img)
    ImageView cash_img;

    /**
     * Shared with the creator: row clicks add and remove positions, and each bind reads it to set
     * the checkbox.
     */
    private List<Integer> positionList;
    private View mView;

    public MProductManageItem(List<Integer> positionList) {
        this.positionList = positionList;
    }

    @NonNull
    @Override
    public View onCreateView(ViewGroup parent) {
        // Keeps the root view so convert can attach the row click listener to it.
        mView = super.onCreateView(parent);
        return mView;
    }

    @Override
    public void convert(final ShopProduct data, final int position) {

        // The checkbox ignores taps and focus so clicks reach the row. Its checked state is
        // rebuilt from positionList on every bind.
        cbDelete.setClickable(false);
        cbDelete.setFocusable(false);
        cbDelete.setChecked(positionList.contains(position));

        tvPrice.setText(String.valueOf(data.vipPrice));
        tvTitle.setText(data.name);

        // Reads show_type from the current activity's launch intent, getting -1 when the extra is
        // absent.
        if (ActivityManager.getInstance().currentActivity().getIntent().getIntExtra("show_type", -1) == 102) {
            String type_name = "";
            switch (data.status) {
                case 0:
                    //未选定
                    type_name = "未选定";
                    status.setTextColor(gray);
                    break;
                case 1:
                    // 已选定
                    type_name = "已选定";
                    status.setTextColor(gray);
                    break;
                case 2:
                    // 已发布
                    type_name = "已发布";
                    status.setTextColor(golden);
                    break;
                default:
                    status.setTextColor(gray);
                    break;
            }
            status.setText(type_name);
            status.setVisibility(View.GONE);
        } else {
            status.setVisibility(View.GONE);
        }

        commission.setVisibility(View.VISIBLE);

        // For example rateProPrice 3.5 gives "¥3.5" after the label, and only that amount is
        // colored red.
        String commissionString = String.valueOf("¥" + data.rateProPrice);
        String commissionStringShow = "预估佣金：" + commissionString;
        SpanUtils.with(commissionStringShow)
                .fgSpan(commissionString, getContext().getResources().getColor(R.color.red))
                .into(commission);

        GlideApp.with(ivImage.getContext())
                .load(APIConstants.getImageUrl(data.goodsThumb))
                .centerCrop()
                .error(R.mipmap.default_img_small)//加载失败默认图
                .into(ivImage);

        mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The list is updated from the old checked state before the toggle, so a position
                // is added only while unchecked and no duplicates appear. Integer.valueOf makes
                // remove delete by value; remove(int) would delete by index.
                if (!cbDelete.isChecked()) {
                    positionList.add(position);
                } else {
                    positionList.remove(Integer.valueOf(position));
                }
                cbDelete.setChecked(!cbDelete.isChecked());
            }
        });

        //支付方式 0:都支持 1:支付现金 2:提货权
        cash_img.setVisibility(View.INVISIBLE);
        // Same pay-type mapping as the product cards: unknown types leave both icons INVISIBLE.
        pick_goods.setVisibility(View.INVISIBLE);
        switch (data.pPayType) {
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
            default:
                break;
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.rv_item_m_product_delete;
    }
}
