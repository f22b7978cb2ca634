/*
 * Gson model for one cash log entry, with customer id, charge number, cash amount, remark, time
 * and type code, all as strings.
 */
package com.dorrivel.yhwc.data.model.response.user;

import com.google.gson.annotations.SerializedName;

public class MoneyLog {
    @SerializedName("customer_id")
    public String customerId;

    @SerializedName("charge_no")
    public String chargeNo;

    @SerializedName("cash")
    public String cash;

    @SerializedName("remark")
    public String remark;

    @SerializedName("created_at")
    public String createdAt;

    @SerializedName("type")
    public String type;
}
