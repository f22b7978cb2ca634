/*
 * Renders second-level category tabs. The chosen tab is drawn larger and shows an indicator; every
 * other tab is drawn smaller with no indicator.
 */
package com.dorrivel.yhwc.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.data.model.response.product.HomeDataBean;

public class HomeGoodsMenuAdapter extends BaseQuickAdapter<HomeDataBean.SecondCatListBean, BaseViewHolder> {

    public HomeGoodsMenuAdapter() {
        super(R.layout.rv_item_home_goods_menu);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeDataBean.SecondCatListBean item) {
        TextView tvGoodsType = helper.getView(R.id.tvGoodsType);
        // isChoose picks 17sp text with a visible indicator, otherwise 13sp with the indicator
        // gone. Both branches set size and indicator, so recycled rows never keep a previous
        // selection.
        if (item.isChoose) {
            tvGoodsType.setTextSize(17);
            helper.setGone(R.id.ivIndicator,true);
        } else {
            tvGoodsType.setTextSize(13);
            helper.setGone(R.id.ivIndicator,false);
        }
        tvGoodsType.setText(item.name);
    }
}
