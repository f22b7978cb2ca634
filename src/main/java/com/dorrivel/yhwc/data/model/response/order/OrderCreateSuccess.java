/*
 * Result of creating an order: a numeric id and total, a text order number, status and time, and a
 * PayAccount holding three wallet entries.
 */
package com.dorrivel.yhwc.data.model.response.order;

import com.google.gson.annotations.SerializedName;

public class OrderCreateSuccess {

    @SerializedName("id")
    public int id;

    @SerializedName("order_sn")
    public String orderSn;

    @SerializedName("total_price")
    public double totalPrice;

    @SerializedName("status")
    public String status;

    @SerializedName("place_at")
    public String placeAt;

    @SerializedName("pay_account")
    public PayAccount payAccount;

}
