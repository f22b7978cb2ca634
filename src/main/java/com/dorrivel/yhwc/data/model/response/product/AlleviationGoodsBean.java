/*
 * Holds one goods record that Gson fills from JSON. Every field is kept as a raw string, the
 * prices and the special-status flag included, so callers must parse them before any arithmetic or
 * comparison.
 */
package com.dorrivel.yhwc.data.model.response.product;

import com.google.gson.annotations.SerializedName;

public class AlleviationGoodsBean {

    @SerializedName("name")
    public String name;
    @SerializedName("special_price")
    public String specialPrice;
    @SerializedName("vip_price")
    public String vipPrice;
    @SerializedName("goods_img")
    public String goodsImg;
    @SerializedName("is_special_status")
    public String isSpecialStatus;
    @SerializedName("id")
    public String id;
}
