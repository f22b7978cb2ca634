/*
 * Quantity, price and freight are strings, so any total must parse all three before adding them.
 */
package com.dorrivel.yhwc.data.model.response.shop;

import com.google.gson.annotations.SerializedName;

//退货数据
public class ReturnsShopCarInfo {
    @SerializedName("id")
    public String id;
    @SerializedName("quantity")
    public String quantity;
    @SerializedName("price")
    public String price;
    @SerializedName("freight")
    public String freight;
}
