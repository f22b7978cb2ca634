/*
 * Identifies an order and its verify number; values come either from the two-argument constructor
 * or from the two setter-style methods.
 */
package com.dorrivel.yhwc.data.model.params.order;

import com.google.gson.annotations.SerializedName;

public class GetOrder {
	/**
	 * Leaves both fields null until orderID and verifyNumber are called.
	 */
	public GetOrder()
	{}

	public GetOrder(String orderId, String verifyNumber)
	{
		this.orderId = orderId;
		this.verifyNumber = verifyNumber;
	}

	public void orderID(String id)
	{
		this.orderId = id;
	}

	public void verifyNumber(String verifyNumber)
	{
		this.verifyNumber = verifyNumber;
	}
	@SerializedName("orderid")
	public String orderId;
	@SerializedName("verify_number")
	public String verifyNumber;
}
