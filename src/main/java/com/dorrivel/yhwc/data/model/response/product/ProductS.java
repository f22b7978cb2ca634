/*
 * One product record that Gson fills from JSON. Apart from in_shop, every field is a String,
 * including prices, image size and coordinates, so callers must parse values before doing math,
 * and any key missing from the JSON leaves its field null.
 */
package com.dorrivel.yhwc.data.model.response.product;

import com.google.gson.annotations.SerializedName;

public class ProductS {

    @SerializedName("show_name")
    public String showName;
    @SerializedName("rate_pro_price")
    public String rateProPrice;
    @SerializedName("name")
    public String name;
    /**
     * height and width are strings, so an image's aspect ratio needs both parsed first; for
     * example "300" and "150" give 2.0.
     */
    @SerializedName("height")
    public String height;
    @SerializedName("price")
    public String price;
    /**
     * longitude and latitude are strings; parse both before computing anything from them, and
     * expect null when a key is absent.
     */
    @SerializedName("longitude")
    public String longitude;
    @SerializedName("month_sale")
    public String monthSale;
    @SerializedName("id")
    public String id;
    @SerializedName("is_fx")
    public String isFx;
    @SerializedName("distance")
    public String distance;
    @SerializedName("show_price")
    public String showPrice;
    @SerializedName("cat_id")
    public String catId;
    @SerializedName("is_hot")
    public String isHot;
    @SerializedName("market_price")
    public String marketPrice;
    /**
     * The only boolean here: a missing in_shop key leaves it false.
     */
    @SerializedName("in_shop")
    public boolean inShop;
    @SerializedName("image_name")
    public String imageName;
    @SerializedName("is_commend")
    public String isCommend;
    @SerializedName("p_pay_type")
    public String pPayType;
    @SerializedName("latitude")
    public String latitude;
    @SerializedName("path")
    public String path;
    @SerializedName("width")
    public String width;
    @SerializedName("file_ext")
    public String fileExt;
    @SerializedName("goods_thumb")
    public String goodsThumb;
    @SerializedName("is_new")
    public String isNew;
    @SerializedName("vip_price")
    public String vipPrice;
    @SerializedName("is_vip")
    public String isVip;
}
