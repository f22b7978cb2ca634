/*
 * Binds product_name and rate_pro_price into the String fields goodsName and goodsPrice.
 */
package com.dorrivel.yhwc.data.model.response.mutual;

import com.google.gson.annotations.SerializedName;

public class MyIncomeInfo{

    @SerializedName("product_name")
    public String goodsName;

    @SerializedName("rate_pro_price")
    public String goodsPrice;

}
