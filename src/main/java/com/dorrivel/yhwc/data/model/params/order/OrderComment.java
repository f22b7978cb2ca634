/*
 * Pairs an order id with a list of item maps for submitting comments on that order.
 */
package com.dorrivel.yhwc.data.model.params.order;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.List;

public class OrderComment {

	/**
	 * The list is stored by reference, so later changes to it still show when the object is
	 * serialized.
	 */
	public OrderComment(List<HashMap<String, Object>> items, String orderId)
	{
		this.items = items;
		this.orderId = orderId;
	}

	@SerializedName("items")
	public List<HashMap<String, Object>> items;
	@SerializedName("orderid")
	public String orderId;
}
