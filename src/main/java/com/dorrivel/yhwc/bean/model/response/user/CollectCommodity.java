/*
 * Holds one entry linking a customer to a product, with the product name, price and thumbnail, all
 * as Strings. The price stays text and must be parsed before any arithmetic.
 */
package com.dorrivel.yhwc.bean.model.response.user;

import com.google.gson.annotations.SerializedName;

public class CollectCommodity {

    @SerializedName("id")
    public String id;
    @SerializedName("customer_id")
    public String customerId;
    @SerializedName("product_id")
    public String productId;
    @SerializedName("product_name")
    public String productName;
    @SerializedName("price")
    public String price;
    @SerializedName("goods_thumb")
    public String goodsThumb;
}
