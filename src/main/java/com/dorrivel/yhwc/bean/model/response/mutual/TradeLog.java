/*
 * Gson reads one record of a points ledger in which balances and amounts are strings, so the
 * server's values come through unparsed.
 */
package com.dorrivel.yhwc.bean.model.response.mutual;

import com.google.gson.annotations.SerializedName;

/**
 * @FileName:com.dorrivel.yhwc.bean.model.response.mutual.TradeLog
 * @Description: 积分记录单体
 */
public class TradeLog {

    @SerializedName("id")
    public String id;
    @SerializedName("customer_id")
    public String customerId;
    @SerializedName("type")
    public String type;
    @SerializedName("serial_number")
    public String serialNumber;
    @SerializedName("remark")
    public String remark;
    @SerializedName("event")
    public String event;
    /**
     * The beginning balance, amount and ending balance are all text, so any arithmetic between
     * them needs each value parsed first.
     */
    @SerializedName("beginning_balance")
    public String beginningBalance;// 原始积分
    @SerializedName("amount")
    public String amount;// 积分
    @SerializedName("ending_balance")
    public String endingBalance;
    @SerializedName("order_no")
    public String orderNo;
    @SerializedName("charge_no")
    public String chargeNo;
    @SerializedName("app_id")
    public String appId;
    /**
     * Declared as Object, so Gson fills it with whatever JSON type arrives: a String, a Double for
     * any number, a Boolean, a Map or List for nested values, or null.
     */
    @SerializedName("port_source")
    public Object portSource;
    @SerializedName("state")
    public String state;
    /**
     * credit and cash are separate strings from amount, and absent keys leave them null.
     */
    @SerializedName("credit")
    public String credit;
    @SerializedName("cash")
    public String cash;
    @SerializedName("relation_id")
    public String relationId;
    @SerializedName("id_event")
    public String idEvent;
    @SerializedName("cash_remark")
    public String cashRemark;
    @SerializedName("created_at")
    public String createdAt;
    @SerializedName("name")
    public String name;
}
