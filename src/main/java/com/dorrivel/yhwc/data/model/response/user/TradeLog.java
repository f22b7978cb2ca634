/*
 * Gson model for one account transaction, with ids, type and event codes, order and charge
 * numbers, amounts and balances, remarks, source and state. Nearly every field is a string, and
 * the sample above shows which of them may arrive empty or null.
 */
package com.dorrivel.yhwc.data.model.response.user;

import com.google.gson.annotations.SerializedName;

public class TradeLog {


    /**
     * id : 906069
     * customer_id : 2487988
     * type : 0
     * event : 0
     * order_no : 2994661
     * charge_no : 2994661
     * amount : 173.00
     * remark : <div class="time"><span>购买：</span></div><div class="info"><span class="goods_name"></span> <span>数量: 1</span> <span>货款: 173.00</span></div>
     * created_at : 2017-11-10 12:05:37
     * cash :
     * credit : 0.00
     * port_source : null
     * name :
     * relation_id : 0
     * beginning_balance : 3551.32
     * ending_balance : 5400.00
     * app_id : 23
     * cash_remark :
     * state : 1
     * serial_number : null
     * id_event : 0
     */

    @SerializedName("id")
    public String id;
    @SerializedName("customer_id")
    public String customerId;
    @SerializedName("type")
    public String type;
    @SerializedName("event")
    public String event;
    @SerializedName("order_no")
    public String orderNo;
    @SerializedName("charge_no")
    public String chargeNo;
    /**
     * Amount, cash and credit are decimal strings, and cash is empty in the sample, so parsing
     * them needs an empty check first.
     */
    @SerializedName("amount")
    public String amount;
    /**
     * The remark can hold HTML markup, as in the sample, so showing it as plain text displays the
     * tags.
     */
    @SerializedName("remark")
    public String remark;
    @SerializedName("created_at")
    public String createdAt;
    @SerializedName("cash")
    public String cash;
    @SerializedName("credit")
    public String credit;
    /**
     * Typed as Object because the sample value is null. Gson fills it with whatever JSON type
     * arrives, such as a string, a number or a map.
     */
    @SerializedName("port_source")
    public Object portSource;
    @SerializedName("name")
    public String name;
    @SerializedName("relation_id")
    public String relationId;
    @SerializedName("beginning_balance")
    public String beginningBalance;
    @SerializedName("ending_balance")
    public String endingBalance;
    @SerializedName("app_id")
    public String appId;
    @SerializedName("cash_remark")
    public String cashRemark;
    @SerializedName("state")
    public String state;
    /**
     * Null in the sample, so it can stay null after parsing.
     */
    @SerializedName("serial_number")
    public String serialNumber;
    @SerializedName("id_event")
    public String idEvent;
}
