/*
 * Requests an order list filtered by the integer status code passed to the constructor.
 */
package com.dorrivel.yhwc.data.model.params.order;

import com.google.gson.annotations.SerializedName;

public class OrderListParams {

	@SerializedName("status")
	public int status;

	public OrderListParams(int status)
	{
		this.status = status;
	}
}
