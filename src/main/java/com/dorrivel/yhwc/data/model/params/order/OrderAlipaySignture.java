/*
 * Holds the fields sent when asking for a payment signature: app id, total amount, body, trade
 * number and version.
 */
package com.dorrivel.yhwc.data.model.params.order;

import com.google.gson.annotations.SerializedName;

public class OrderAlipaySignture {

	/**
	 * Arguments are stored in field order, and the amount stays a string, so its format is
	 * whatever the caller passes.
	 */
	public OrderAlipaySignture(String appId, String totalAmount, String body, String outTradeNo, String version)
	{
		this.appId = appId;
		this.totalAmount = totalAmount;
		this.body = body;
		this.outTradeNo = outTradeNo;
		this.version = version;
	}

	@SerializedName("app_id")
	public String appId;
	@SerializedName("total_amount")
	public String totalAmount;
	@SerializedName("body")
	public String body;
	@SerializedName("out_trade_no")
	public String outTradeNo;
	@SerializedName("version")
	public String version;
}
