/*
 * Holds one amount movement for a customer read from JSON, with the related order number and
 * corporation name. The amount and type remain strings, and no values for type are defined here.
 */
package com.dorrivel.yhwc.bean.model.response.user;

import com.google.gson.annotations.SerializedName;

public class CurrencyLog {

    @SerializedName("customer_id")
    public String customerId;
    @SerializedName("amount")
    public String amount;
    @SerializedName("type")
    public String type;
    @SerializedName("order_no")
    public String orderNo;
    @SerializedName("corporation_name")
    public String corporationName;
    @SerializedName("remark")
    public String remark;
    @SerializedName("created_at")
    public String createdAt;
}
