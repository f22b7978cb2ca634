/*
 * Gson request body with an order_source string and a payment_id; because payment_id is an int, it
 * is always written as a JSON number and never as null.
 */
package com.dorrivel.yhwc.data.model.params.shop;

import com.google.gson.annotations.SerializedName;

public class PayShopParams {

    @SerializedName("order_source")
    public String orderSource;

    @SerializedName("payment_id")
    public int paymentId;

    public PayShopParams(String orderSource, int paymentId) {
        this.orderSource = orderSource;
        this.paymentId = paymentId;
    }
}
