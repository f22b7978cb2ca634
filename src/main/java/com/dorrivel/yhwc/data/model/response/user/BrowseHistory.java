/*
 * Gson model for one browsing history entry, linking a customer to a viewed product with its name,
 * thumbnail, VIP price, category and pay type.
 */
package com.dorrivel.yhwc.data.model.response.user;

import com.google.gson.annotations.SerializedName;

/**
 * @desc  浏览历史
 */

public class BrowseHistory {

    @SerializedName("id")
    public String id;

    @SerializedName("customer_id")
    public String customerId;

    @SerializedName("p_pay_type")
    public String pPayType; //支持货币类型 1为币币 2为金币 3为币币+金币

    @SerializedName("created_at")
    public String createdAt;

    @SerializedName("product_id")
    public String productId;

    @SerializedName("name")
    public String name;

    @SerializedName("goods_thumb")
    public String goodsThumb;

    /**
     * The price is a string, so it has to be parsed before any arithmetic.
     */
    @SerializedName("vip_price")
    public String vipPrice;

    @SerializedName("cate_id")
    public String cateId;

}
