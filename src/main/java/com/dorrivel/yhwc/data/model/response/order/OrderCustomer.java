/*
 * Holds the customer attached to an order detail. All six fields are Strings, including is_mc and
 * is_vip, which arrive as text rather than booleans.
 */
package com.dorrivel.yhwc.data.model.response.order;

import com.google.gson.annotations.SerializedName;

public class OrderCustomer {

    @SerializedName("id")
    public String id;

    @SerializedName("parent_id")
    public String parentId;

    @SerializedName("name")
    public String name;

    @SerializedName("email")
    public String email;

    @SerializedName("is_mc")
    public String isMc;

    @SerializedName("is_vip")
    public String isVip;
}
