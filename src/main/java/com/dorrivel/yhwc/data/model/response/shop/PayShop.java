/*
 * Holds an order number, a name and a price, all strings read by Gson.
 */
package com.dorrivel.yhwc.data.model.response.shop;

import com.google.gson.annotations.SerializedName;

//待付款商品数据BEAN
public class PayShop {
    @SerializedName("order_sn")
    public String orderSn;
    @SerializedName("name")
    public String name;
    @SerializedName("price")
    public String price;
}
