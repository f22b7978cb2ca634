/*
 * Gson model for one user account log entry, with customer, company, amount, time, type code,
 * remark and order number.
 */
package com.dorrivel.yhwc.data.model.response.user;

import com.google.gson.annotations.SerializedName;

public class UserLog {

    /**
     * customer_id : 2490320
     * corporation_name :
     * amount : 150.00
     * created_at : 2017-02-03 04:10:41
     * type : 6
     * remark : <div class="time"><span>提现</span></div>
     * order_no : 1033504
     */

    @SerializedName("customer_id")
    public String customerId;
    @SerializedName("corporation_name")
    public String corporationName;
    @SerializedName("amount")
    public String amount;
    @SerializedName("created_at")
    public String createdAt;
    @SerializedName("type")
    public String type;
    /**
     * The remark holds HTML markup in the sample, so showing it as plain text displays the tags.
     */
    @SerializedName("remark")
    public String remark;
    @SerializedName("order_no")
    public String orderNo;
}
