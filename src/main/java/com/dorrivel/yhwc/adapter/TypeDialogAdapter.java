/*
 * Lists category names in the type dialog. Every bind resets the row to a transparent background
 * and gray_9 text, so a recycled row never keeps a colour set on it earlier.
 */
package com.dorrivel.yhwc.adapter;

import android.support.v4.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.data.model.response.shop.EasyCategory;

public class TypeDialogAdapter extends BaseQuickAdapter<EasyCategory,BaseViewHolder>{

    public TypeDialogAdapter() {
        super(R.layout.rv_item_type_dialog);
    }

    @Override
    protected void convert(BaseViewHolder helper, EasyCategory item) {

        helper.setText(R.id.tvType,item.name)
                .setBackgroundColor(R.id.tvType,ContextCompat.getColor(mContext,android.R.color.transparent))
                .setTextColor(R.id.tvType,ContextCompat.getColor(mContext, R.color.gray_9));
    }
}
