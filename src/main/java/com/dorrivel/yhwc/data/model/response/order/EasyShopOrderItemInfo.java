/*
 * Flat record of one order line with product, contact, payment and timing fields. All of them are
 * Strings, so prices, quantity and timestamps need parsing before arithmetic or comparison.
 */
package com.dorrivel.yhwc.data.model.response.order;

import com.google.gson.annotations.SerializedName;

public class EasyShopOrderItemInfo {

    /**
     * The fields follow no grouping. Gson matches by the annotated key, so reordering them changes
     * nothing in parsing.
     */
    @SerializedName("product_price")
    public String productPrice;
    @SerializedName("name")
    public String name;
    @SerializedName("mobile")
    public String mobile;
    @SerializedName("deliver_at")
    public String deliverAt;
    @SerializedName("total_price")
    public String totalPrice;
    @SerializedName("product_name")
    public String productName;
    @SerializedName("real_name")
    public String realName;
    @SerializedName("id")
    public String id;
    @SerializedName("pay_at")
    public String payAt;
    @SerializedName("status")
    public String status;
    @SerializedName("customer_id")
    public String customerId;
    @SerializedName("product_id")
    public String productId;
    @SerializedName("product_img")
    public String productImg;
    @SerializedName("quantity")
    public String quantity;
    @SerializedName("order_sn")
    public String orderSn;
    @SerializedName("payment_id")
    public String paymentId;
}
