/*
 * Holds one cash entry read from JSON, keyed by a charge number. Its type, amount, remark,
 * customer id and creation time are kept as unparsed strings.
 */
package com.dorrivel.yhwc.bean.model.response.user;

import com.google.gson.annotations.SerializedName;

public class MoneyLog {

    @SerializedName("charge_no")
    public String chargeNo;
    @SerializedName("type")
    public String type;
    @SerializedName("cash")
    public String cash;
    @SerializedName("remark")
    public String remark;
    @SerializedName("customer_id")
    public String customerId;
    @SerializedName("created_at")
    public String createdAt;
}
