/*
 * Holds one order row read by Gson. Every field is a String, so prices, rates, quantities and
 * status arrive as text and must be parsed before any arithmetic. A key missing from the JSON
 * leaves its field null.
 */
package com.dorrivel.yhwc.data.model.response.mutual;

import com.google.gson.annotations.SerializedName;

public class DistributionOrder {

    @SerializedName("id")
    public String id;

    @SerializedName("product_name")
    public String productName;

    @SerializedName("total_price")
    public String totalPrice;

    @SerializedName("rebate")
    public String rebate;

    @SerializedName("rebaterate")
    public String rebaterate;

    @SerializedName("order_sn")
    public String orderSn;

    @SerializedName("commission")
    public String commission;

    @SerializedName("product_num")
    public String productNum;

    @SerializedName("status")
    public String status;
}
