/*
 * Holds four String values read by Gson: order number, corporation name, name and price.
 */
package com.dorrivel.yhwc.data.model.response.order;

import com.google.gson.annotations.SerializedName;

public class ScanPaySuccess {

    @SerializedName("order_sn")
    public String orderSn;

    @SerializedName("corporation_name")
    public String corporationName;

    @SerializedName("name")
    public String name;

    @SerializedName("price")
    public String price;
}
