/*
 * Carries an order id, optionally with a corporation id, under the order_id and corporation_id
 * keys.
 */
package com.dorrivel.yhwc.data.model.params.order;

import com.google.gson.annotations.SerializedName;

public class OrderId {

    @SerializedName("order_id")
    String orderId;
    @SerializedName("corporation_id")
    String corporationId;

    /**
     * Leaves corporationId null when only the order is known.
     */
    public OrderId(String orderId) {
        this.orderId = orderId;
    }

    public OrderId(String orderId, String corporationId) {
        this.orderId = orderId;
		this.corporationId = corporationId;
	}
}
