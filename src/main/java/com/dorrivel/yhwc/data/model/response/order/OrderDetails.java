/*
 * Groups an order's info, delivery and item list, read from the keys order, order_delivery and
 * order_item.
 */
package com.dorrivel.yhwc.data.model.response.order;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OrderDetails {

    @SerializedName("order")
    public OrderDetailsInfo detailsInfo;

    @SerializedName("order_delivery")
    public OrderDetailsDelivery orderDelivery;

    @SerializedName("order_item")
    public List<OrderDetailsItem> orderItem;
}
