/*
 * Describes one viewed-product entry read by Gson, pairing the customer and product ids with the
 * product's name, category, price and thumbnail.
 */
package com.dorrivel.yhwc.bean.model.response.user;

import com.google.gson.annotations.SerializedName;

public class BrowseHistory {

    @SerializedName("id")
    public String id;
    @SerializedName("customer_id")
    public String customerId;
    @SerializedName("product_id")
    public String productId;
    /**
     * The VIP price stays a String, so any price arithmetic needs explicit parsing first.
     */
    @SerializedName("vip_price")
    public String vipPrice;
    @SerializedName("name")
    public String name;
    @SerializedName("cate_id")
    public String cateId;
    @SerializedName("goods_thumb")
    public String goodsThumb;
    /**
     * 创建时间
     */
    @SerializedName("created_at")
    public String createdAt;
}
