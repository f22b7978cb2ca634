/*
 * Gson model for one entry of the paged verify log that OrderService.getVerifyLog returns. Every
 * value, including price and days, stays a string.
 */
package com.dorrivel.yhwc.data.model.verify;

import com.google.gson.annotations.SerializedName;

public class VerifyLog {

    @SerializedName("id")
    public String id;
    @SerializedName("order_sn")
    public String orderSn;
    @SerializedName("total_price")
    public String totalPrice;
    @SerializedName("verify_time")
    public String verifyTime;
    @SerializedName("days")
    public String days;
}
