/*
 * Gson model for one account log entry: customer, company name, remark, time, type code, order
 * number and amount.
 */
package com.dorrivel.yhwc.data.model.response.user;

import com.google.gson.annotations.SerializedName;

/**
 * @desc  币币账户日志
 */

public class CurrencyLog {

    /**
     * customer_id : 1
     * corporation_name :
     * remark :
     * created_at : 2017-10-26 12:41:32
     * type : 0
     * order_no : 1274540
     * amount : 76.00
     */
    @SerializedName("customer_id")
    public String customerId;
    @SerializedName("corporation_name")
    public String corporationName;
    @SerializedName("remark")
    public String remark;
    @SerializedName("created_at")
    public String createdAt;
    @SerializedName("type")
    public String type;
    @SerializedName("order_no")
    public String orderNo;
    /**
     * The amount is text with two decimals in the sample, such as 76.00, so it has to be parsed
     * before any arithmetic.
     */
    @SerializedName("amount")
    public String amount;
}
