/*
 * Carries a customer id and an amount read from JSON, with the amount left unparsed.
 */
package com.dorrivel.yhwc.bean.model.response.user;

import com.google.gson.annotations.SerializedName;

public class CartAmount {

    @SerializedName("customer_id")
    public String customerId;
    @SerializedName("amount")
    public String amount;
}
