/*
 * Gson reads a JSON object with price, order_sn and name, all read as strings.
 */
package com.dorrivel.yhwc.bean.model.response.mutual;

import com.google.gson.annotations.SerializedName;

public class PayShop {
    @SerializedName("price")
    public String price;
    @SerializedName("order_sn")
    public String orderSn;
    @SerializedName("name")
    public String name;
}
