/*
 * Shows each MyIncomeInfo as a row holding its goods name and goods price as given, without
 * formatting. It extends CustomQuickAdapter so that custom load-more texts apply to this list.
 */
package com.dorrivel.yhwc.adapter;

import android.support.annotation.NonNull;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.data.model.response.mutual.MyIncomeInfo;

public class CommissionDetailsAdapter extends CustomQuickAdapter<MyIncomeInfo, BaseViewHolder> {

    public CommissionDetailsAdapter() {
        super(R.layout.rv_item_commission_details);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MyIncomeInfo item) {

        helper.setText(R.id.goods_name,item.goodsName);
        helper.setText(R.id.goods_price,item.goodsPrice);
    }

}
