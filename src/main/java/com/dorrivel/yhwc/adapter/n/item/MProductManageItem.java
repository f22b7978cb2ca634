/*
 * Binds one product row on a multi-select screen, where checked rows are kept as row positions in
 * a list shared with whoever built the item. Tapping the row toggles its checkbox and adds or
 * removes its position in that list. When the current activity was started with show_type 102, the
 * row also shows a colored status label.
 */
package com.dorrivel.yhwc.adapter.n.item;

import android.content.res.ColorStateList;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.base.n.BaseRvAdapterItem;
import com.dorrivel.yhwc.bean.model.response.mutual.ShopProduct;
import com.dorrivel.yhwc.util.APIConstants;
import com.dorrivel.yhwc.util.ActivityManager;

import java.util.List;

public class MProductManageItem extends BaseRvAdapterItem<ShopProduct> {
    @BindView(R.id.cb_delete)
    CheckBox cbDelete;
    @BindView(R.id.iv_image)
    ImageView ivImage;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.status)
    TextView status;
    @BindColor(R.color.golden) ColorStateList golden;
    @BindColor(R.color.gray) ColorStateList gray;
    private View mView;
    private List<Integer> positionList;

    /**
     * The list is kept by reference, so selections made here are seen by the caller without any
     * callback.
     */
    public MProductManageItem(List<Integer> list) {
        this.positionList = list;
    }


    @NonNull
    @Override
    public View onCreateView(ViewGroup parent) {

        mView = super.onCreateView(parent);
        return mView;
    }

    @Override
    public void convert(ShopProduct mutualProduct, final int position) {
        // The checkbox takes neither clicks nor focus, so taps reach the row listener, which keeps
        // the list and the box in step.
        cbDelete.setClickable(false);
        cbDelete.setFocusable(false);
        // Checked state comes from the list on each bind, so reused rows show the right selection.
        cbDelete.setChecked(positionList.contains(position));
        tvPrice.setText(mutualProduct.vipPrice + " M券");
        tvTitle.setText(mutualProduct.name);

        // Read from whichever activity is current at bind time; a missing extra gives -1, which
        // hides the status.
        final int showType = ActivityManager.getInstance().currentActivity().getIntent().getIntExtra("show_type", -1);
        if (showType == 102) {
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
                // Unknown status codes get an empty label in gray.
                default:
                    status.setTextColor(gray);
                    break;
            }
            status.setText(statusStr);
        }
        status.setVisibility(showType == 102 ? View.VISIBLE : View.GONE);

        Glide.with(ivImage.getContext())
                .load(APIConstants.getImageUrl(mutualProduct.goodsThumb))
                .centerCrop()
                .error(R.mipmap.default_img_small)
                .into(ivImage);

        mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!cbDelete.isChecked()) {
                    positionList.add(position);
                } else {
                    // Boxing matters: remove(int) would drop the entry at that index instead of
                    // the value, e.g. removing position 5 from [2, 5] would throw for an
                    // out-of-range index.
                    positionList.remove(Integer.valueOf(position));
                }

                cbDelete.setChecked(!cbDelete.isChecked());
            }
        });
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.rv_item_m_product_delete;
    }
}
