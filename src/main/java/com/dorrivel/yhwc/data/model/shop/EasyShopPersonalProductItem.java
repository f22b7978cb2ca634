/*
 * Gson-mapped product row for a personal shop list. The type field holds one of the four string
 * codes declared below, and count is the only numeric field.
 */
package com.dorrivel.yhwc.data.model.shop;

import com.google.gson.annotations.SerializedName;

public class EasyShopPersonalProductItem {
    /**
     * Gson delivers type as a String, so compare it to these constants with equals; == would miss
     * values that are equal but built separately.
     */
    public static final String TYPE_RECOMMEND_COMMON = "3";//推荐普通商品
    public static final String TYPE_RECOMMEND_OTHER = "4";//推荐商户成员的商品
    public static final String TYPE_COMMON = "1";//普通商品
    public static final String TYPE_OTHER = "2";//商户成员的商品

    @SerializedName("id")
    public String id;
    @SerializedName("type")
    public String type;
    /**
     * These snake_case fields keep the JSON key spelling, unlike tribeName, tribeId and isTribe,
     * which are renamed through their annotations.
     */
    @SerializedName("img_path")
    public String img_path;
    @SerializedName("product_name")
    public String product_name;
    @SerializedName("price")
    public String price;
    /**
     * An int, so a missing count key leaves it at 0 rather than null.
     */
    @SerializedName("count")
    public int count;
    @SerializedName("tribe_name")
    public String tribeName;
    @SerializedName("is_tribe")
    public String isTribe;
    @SerializedName("tribe_id")
    public String tribeId;
    @SerializedName("price_refer")
    public String price_refer;
}
