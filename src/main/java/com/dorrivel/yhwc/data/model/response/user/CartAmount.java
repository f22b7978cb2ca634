/*
 * Gson model with a customer id and that customer's cart amount, both kept as strings.
 */
package com.dorrivel.yhwc.data.model.response.user;

import com.google.gson.annotations.SerializedName;

public class CartAmount {
    @SerializedName("amount")
    public String amount;

    @SerializedName("customer_id")
    public String customerId;
}
