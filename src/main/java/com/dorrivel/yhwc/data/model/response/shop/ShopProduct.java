/*
 * Serializable product row for a shop's own goods, filled by Gson, with prices kept as strings.
 */
package com.dorrivel.yhwc.data.model.response.shop;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 店总自营商品相关
 */
public class ShopProduct implements Serializable {
    @SerializedName("rate_pro_price")
    public String rateProPrice;
    @SerializedName("p_pay_type")
    public String pPayType;
    @SerializedName("id")
    public String id;
    /**
     * Kept apart from id, so code that looks up a product must choose the matching one of the two.
     */
    @SerializedName("product_id")
    public String productId;
    @SerializedName("name")
    public String name;
    @SerializedName("vip_price")
    public String vipPrice;
    /**
     * status is the only int here; a missing key leaves it at 0.
     */
    @SerializedName("status")
    public int status;
    @SerializedName("goods_thumb")
    public String goodsThumb;

}
