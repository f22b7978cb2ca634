/*
 * Wraps one order id, sent under the orderid key.
 */
package com.dorrivel.yhwc.data.model.params.order;

import com.google.gson.annotations.SerializedName;

public class OrderCommentId {

	@SerializedName("orderid")
    String orderId;

	public OrderCommentId(String orderId)
	{
		this.orderId = orderId;
	}
}
