/*
 * Serializable Gson model for one stored bank card, with holder name, identity, bank, card number,
 * address and status.
 */
package com.dorrivel.yhwc.data.model.response.user;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CreditCard implements Serializable {
    @SerializedName("address")
    public String address;
    /**
     * This field and card_number use the snake case JSON names as their Java field names.
     */
    @SerializedName("customer_id")
    public String customer_id;
    @SerializedName("bank")
    public String bank;
    @SerializedName("identity")
    public String identity;
    @SerializedName("id")
    public String id;
    @SerializedName("name")
    public String name;
    @SerializedName("status")
    public String status;
    @SerializedName("card_number")
    public String card_number;


}
