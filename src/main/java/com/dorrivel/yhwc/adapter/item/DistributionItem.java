/*
 * Fills one distribution order row with the order number, product name, item count, total price
 * and a status label. The status code is matched against three values, and each is mapped to a
 * string resource. ivImage is bound but is used only to reach the resources.
 */
package com.dorrivel.yhwc.adapter.item;

import android.content.res.Resources;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.base.BaseRvAdapterItem;
import com.dorrivel.yhwc.data.model.response.mutual.DistributionOrder;

public class DistributionItem extends BaseRvAdapterItem<DistributionOrder> {



    @BindView(R.id.iv_image)
    ImageView ivImage;
    @BindView(R.id.tv_order_no)
    TextView tvOrderNo;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_goods_account)
    TextView tvGoodsAccount;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_commission)
    TextView tvCommission;
    @BindView(R.id.tv_type)
    TextView tvType;

    @Override
    public void convert(final DistributionOrder order, final int position) {
        tvOrderNo.setText(order.orderSn);
        tvTitle.setText(order.productName);

        // Builds the count line around productNum, for example "共3件商品" for a count of 3.
        tvGoodsAccount.setText(String.valueOf("共"+order.productNum+"件商品"));

        // Shows the total price with the "金额: " prefix and the "券" suffix.
        tvPrice.setText(String.valueOf("金额: "+order.totalPrice+"券"));

        // Any status code other than "2", "4" or "9", null included, leaves the label empty. This
        // also clears text left over from a recycled row.
        String status = "";
        Resources resources = ivImage.getContext().getResources();
        // Putting the constant first in equals keeps a null status from throwing.
        if ("2".equals(order.status)){
            status = resources.getString(R.string.order_wait_pay);
        }else if ("4".equals(order.status)){
            status = resources.getString(R.string.order_wait_receive);
        }else if ("9".equals(order.status)){
            status = resources.getString(R.string.order_done);
        }
        tvType.setText(status);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.rv_item_distribution;
    }
}
