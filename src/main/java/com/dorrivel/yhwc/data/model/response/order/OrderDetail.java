/*
 * Aggregates one order's detail response. It holds three String balances keyed credit, M_credit
 * and cash, followed by the customer, delivery, order info, item lines and PayAccount wallets,
 * each in its own model.
 */
package com.dorrivel.yhwc.data.model.response.order;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OrderDetail {

    @SerializedName("credit")
    public String credit;

    @SerializedName("M_credit")
    public String MCredit;

    @SerializedName("cash")
    public String cash;

    @SerializedName("order_customer")
    public OrderCustomer orderCustomer;

    @SerializedName("order_delivery")
    public OrderDelivery orderDelivery;

    @SerializedName("order_info")
    public OrderInfo orderInfo;

    @SerializedName("order_item")
    public List<OrderItem> orderItem;

    @SerializedName("pay_account")
    public PayAccount payAccount;// 支付方式列表

}
