/*
 * Gson model for one saved product entry, with customer and product ids, thumbnail, name, price
 * and pay type.
 */
package com.dorrivel.yhwc.data.model.response.user;

import com.google.gson.annotations.SerializedName;

/**
 * @desc 收藏商品实体
 */

public class CollectCommodity {
    @SerializedName("id")
    public String id;

    @SerializedName("customer_id")
    public String customerId;

    /**
     * Same pay type code as in BrowseHistory, kept as a string.
     */
    @SerializedName("p_pay_type")
    public String pPayType;

    @SerializedName("product_id")
    public String productId;

    @SerializedName("goods_thumb")
    public String goodsThumb;

    @SerializedName("product_name")
    public String productName;

    @SerializedName("price")
    public String price;
}
