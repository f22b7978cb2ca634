/*
 * Holds one ID card string that Gson reads from the customer_idcard key.
 */
package com.dorrivel.yhwc.data.model.response.shop;

import com.google.gson.annotations.SerializedName;

public class EasyShopIdCard {
    @SerializedName("customer_idcard")
    public String customerIdcard;
}
