/*
 * Holds card details for a customer, decoded from JSON, and keeps the snake_case key names as
 * field names. It implements Serializable, but no serialVersionUID is declared. Adding or removing
 * fields therefore changes the version Java computes, and serialised forms of the old shape will
 * fail to read.
 */
package com.dorrivel.yhwc.bean.model.response.user;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CreditCard implements Serializable{

    @SerializedName("id")
    public String id;
    @SerializedName("customer_id")
    public String customer_id;
    @SerializedName("name")
    public String name;
    @SerializedName("bank")
    public String bank;
    @SerializedName("card_number")
    public String card_number;
    @SerializedName("address")
    public String address;
    @SerializedName("identity")
    public String identity;
    @SerializedName("status")
    public String status;
}
