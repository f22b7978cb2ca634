/*
 * Request body pairing an order_source string with an int payment_id, both set by the constructor.
 */
package com.dorrivel.yhwc.bean.model.params.mutual;

import com.google.gson.annotations.SerializedName;

public class PayShopParams {

    @SerializedName("order_source")
    public String orderSource;
    @SerializedName("payment_id")
    public int paymentId;

    public PayShopParams(String orderSource, int paymentId) {
        this.orderSource = orderSource;
        this.paymentId = paymentId;

    }
}
