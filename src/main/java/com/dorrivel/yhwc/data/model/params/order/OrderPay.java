/*
 * Holds the order id, key, pay password and wallet type sent to pay an order; the password is sent
 * under pay_passwd.
 */
package com.dorrivel.yhwc.data.model.params.order;

import com.google.gson.annotations.SerializedName;

public class OrderPay {

	@SerializedName("order_id")
	public String orderId;
	@SerializedName("key")
	public String key;
	@SerializedName("pay_passwd")
	public String payPasswd;
	@SerializedName("wallet_type")
	public String walletType;

	public OrderPay(String orderId, String key, String passwd, String walletType)
	{
		this.orderId = orderId;
		this.key = key;
		this.payPasswd = passwd;
		this.walletType = walletType;
	}

	/**
	 * Same as the four-argument form but leaves walletType null.
	 */
	public OrderPay(String orderId, String key, String passwd)
	{
		this.orderId = orderId;
		this.key = key;
		this.payPasswd = passwd;
	}

}
