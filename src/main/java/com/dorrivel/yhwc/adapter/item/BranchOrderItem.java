/*
 * Fills a branch order row from BranchOrderItemInfo. It uses format strings from resources for the
 * order number, amount and buyer name. For order types "2" and "3" it also shows the payment-way
 * view and the savings card name; other types hide both. The format strings must already be loaded
 * by the binding before `convert` runs.
 */
package com.dorrivel.yhwc.adapter.item;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;

import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.base.BaseRvAdapterItem;
import com.dorrivel.yhwc.data.model.response.branch.BranchOrderItemInfo;

/**
 * 分账订单列表Item
 */

public class BranchOrderItem extends BaseRvAdapterItem<BranchOrderItemInfo> {

    /**
     * Resource text used as a `String.format` pattern in `convert`, filled with the order number.
     */
    @BindString(R.string.branch_order_sn)
    String branchOrderSN;

    @BindString(R.string.branch_order_amount)
    String branchOrderAmount;

    @BindString(R.string.branch_order_buyer_name)
    String branchOrderBuyerNameStr;

    @BindString(R.string.branch_order_card_name)
    String branchOrderCardNameStr;

    @BindView(R.id.branch_order_num)
    TextView branchOrderNum;
    @BindView(R.id.branch_order_way)
    TextView branchOrderWay;
    @BindView(R.id.branch_order_terms_payment)
    TextView branchOrderTermsPayment;
    @BindView(R.id.branch_order_money)
    TextView branchOrderMoney;
    @BindView(R.id.branch_order_buyer_name)
    TextView branchOrderBuyerName;
    @BindView(R.id.branch_order_card_name)
    TextView branchOrderCardName;
    @BindView(R.id.branch_order_item)
    LinearLayout branchOrderItem;

    @Override
    public void convert(BranchOrderItemInfo item, int position) {
        String orderType = item.orderType;
        // `orderType` must be non-null, since `equals` is called on it. Only "2" and "3" reveal
        // the card line.
        if (orderType.equals("2") || orderType.equals("3")) {
            branchOrderWay.setVisibility(View.VISIBLE);
            branchOrderCardName.setVisibility(View.VISIBLE);
            // A null card name is formatted as an empty string, so the label still appears.
            branchOrderCardName.setText(String.format(branchOrderCardNameStr, item.savingsCardName == null ? "" : item.savingsCardName));
        } else {
            // GONE also removes the views from layout. Recycled rows need both branches to reset
            // visibility.
            branchOrderWay.setVisibility(View.GONE);
            branchOrderCardName.setVisibility(View.GONE);
        }

        branchOrderNum.setText(String.format(branchOrderSN, item.orderSn));
        // `totalPrice` is passed to the pattern unchanged, so its type must suit the resource's
        // placeholder.
        branchOrderMoney.setText(String.format(branchOrderAmount, item.totalPrice));
        branchOrderBuyerName.setText(String.format(branchOrderBuyerNameStr, item.nickName));

        branchOrderItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.rv_branch_orders_list_item;
    }

}
