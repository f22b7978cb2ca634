/*
 * Holds the main record of an order detail: ids, order number, type, company and branch, card
 * values, price breakdown, payment, status, timestamps, remark and verification fields. orderType
 * and corporationBranchId are ints and default to 0 when absent. Every other field is a String and
 * stays null when absent.
 */
package com.dorrivel.yhwc.data.model.response.order;

import com.google.gson.annotations.SerializedName;

public class OrderInfo {

    @SerializedName("id")
    public String id;

    @SerializedName("order_sn")
    public String orderSn;

    @SerializedName("order_type")
    public int orderType;//订单类型 ：订单(0)  虚拟订单（1）（电子票）

    @SerializedName("corporation_id")
    public String corporationId;

    @SerializedName("card_amount")
    public String cardAmount;

    @SerializedName("card_name")
    public String cardName;

    /**
     * The product total, both freight fees, the total price and already_pay are all Strings. Parse
     * them before summing or comparing amounts.
     */
    @SerializedName("total_product_price")
    public String totalProductPrice;

    @SerializedName("payment")
    public String payment;

    @SerializedName("total_price")
    public String totalPrice;

    @SerializedName("auto_freight_fee")
    public String autoFreightFee;

    @SerializedName("actual_freight_fee")
    public String actualFreightFee;

    @SerializedName("already_pay")
    public String alreadyPay;

    @SerializedName("status")
    public String status;
    /**
     * 商家分店id：corporation_branch_id
     */
    @SerializedName("corporation_branch_id")
    public int corporationBranchId;

    @SerializedName("branch_name")
    public String branchName;

    @SerializedName("place_at")
    public String placeAt;

    @SerializedName("customer_remark")
    public String customerRemark;

    @SerializedName("corporation_name")
    public String corporationName;

    @SerializedName("statusid")
    public String statusid;

    /**
     * The four verify_* values are Strings and stay null when the response omits them.
     */
    @SerializedName("verify_code")
    public String verifyCode;

    @SerializedName("verify_time")
    public String verifyTime;

    @SerializedName("verify_by")
    public String verifyBy;

    @SerializedName("verify_number")
    public String verifyNumber;
}
