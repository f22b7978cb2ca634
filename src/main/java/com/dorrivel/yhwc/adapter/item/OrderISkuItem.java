/*
 * Shows one SKU line of an order as a single text: the attribute value, a colon, then the SKU
 * name.
 */
package com.dorrivel.yhwc.adapter.item;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.adapter.base.AdapterItem;
import com.dorrivel.yhwc.bean.OrderDetail;

public class OrderISkuItem implements AdapterItem<OrderDetail.OrderItemBean.SkuItemBean> {
    @BindView(R.id.sku_val)
    TextView skuVal;

    @Override
    public int getLayoutResId() {
        return R.layout.rv_item_sku;
    }

    @Override
    public void bindViews(View root) {

    }

    @Override
    public void handleData(OrderDetail.OrderItemBean.SkuItemBean skuItemBean, int position) {

        // Example: attribute value "Red" and name "Color" give "Red:Color". A null part prints as
        // "null".
        skuVal.setText(skuItemBean.getAttrValue() + ":" + skuItemBean.getSkuName());
    }
}
