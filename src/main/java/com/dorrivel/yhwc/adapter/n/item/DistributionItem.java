/*
 * Binds one distribution order row: it shows the order number, product name, item count, total
 * price and a status label looked up from string resources.
 */
package com.dorrivel.yhwc.adapter.n.item;

import android.content.res.Resources;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.base.n.BaseRvAdapterItem;
import com.dorrivel.yhwc.bean.model.response.mutual.DistributionOrder;

public class DistributionItem extends BaseRvAdapterItem<DistributionOrder.DataBean.ListBean> {
    @BindView(R.id.iv_image)
    ImageView ivImage;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_goods_account)
    TextView tvGoodsAccount;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_commission)
    TextView tvCommission;
    @BindView(R.id.tv_order_no)
    TextView tvOrderNo;

    @Override
    public void convert(DistributionOrder.DataBean.ListBean bean, int position) {
        tvOrderNo.setText(bean.getOrder_sn());
        tvTitle.setText(bean.getProduct_name());
        tvGoodsAccount.setText("共" + bean.getProduct_num() + "件商品");
        tvPrice.setText("金额: " + bean.getTotal_price() + "券");
        // Only the status codes "2", "4" and "9" get a label; any other value, including null,
        // leaves the label empty. Comparing with the literal first avoids a NullPointerException
        // on a null status.
        String typeStr = "";
        // ivImage is used here only as a source of the Context for resources.
        Resources resources = ivImage.getContext().getResources();
        if ("2".equals(bean.getStatus())) {
            typeStr = resources.getString(R.string.order_wait_pay);
        } else if ("4".equals(bean.getStatus())) {
            typeStr = resources.getString(R.string.order_wait_receive);
        } else if ("9".equals(bean.getStatus())) {
            typeStr = resources.getString(R.string.order_done);
        }
        tvType.setText(typeStr);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.rv_item_distribution;
    }
}
