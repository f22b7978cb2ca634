/*
 * Holds the single order id, sent as order_id, for requesting one shop order's details.
 */
package com.dorrivel.yhwc.data.model.params.order;

import com.google.gson.annotations.SerializedName;

/**
 * 门店商品订单详情
 */

public class ShopOrderDetailParams {

	@SerializedName("order_id")
	public String orderId;

    public ShopOrderDetailParams(String orderId) {
        this.orderId = orderId;
    }
}
