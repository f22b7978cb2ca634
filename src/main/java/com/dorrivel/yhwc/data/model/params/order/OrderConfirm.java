/*
 * Carries an order id and the pay password used to confirm that order.
 */
package com.dorrivel.yhwc.data.model.params.order;

import com.google.gson.annotations.SerializedName;

public class OrderConfirm {

	public OrderConfirm(String orderId, String PwdStr)
	{
		this.orderId = orderId;
		// The PwdStr argument becomes payPassword, which is sent as pay_password.
		this.payPassword = PwdStr;
	}
	@SerializedName("orderid")
	public String orderId;
	@SerializedName("pay_password")
	public String payPassword;
}
