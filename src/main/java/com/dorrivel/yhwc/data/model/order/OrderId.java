/*
 * Request body carrying one order id, serialized under the lowercase key orderid.
 */
package com.dorrivel.yhwc.data.model.order;

import com.google.gson.annotations.SerializedName;

public class OrderId {
    @SerializedName("orderid")
    public String orderId;

    public OrderId(String orderId) {
        this.orderId = orderId;
    }
}
