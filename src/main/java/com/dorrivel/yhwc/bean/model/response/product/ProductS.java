/*
 * Gson reads a flat product summary in which every field is a String, including prices, flags,
 * coordinates and sizes, so callers parse values before use.
 */
package com.dorrivel.yhwc.bean.model.response.product;

import com.google.gson.annotations.SerializedName;

/**
 * @FileName:com.dorrivel.yhwc.bean.model.response.product.ProductS
 * @Description: 商品简单的类型
 */
public class ProductS {
    @SerializedName("id")
    public String id;
    @SerializedName("cat_id")
    public String catId;
    @SerializedName("name")
    public String name;
    @SerializedName("goods_thumb")
    public String goodsThumb;
    /**
     * The three price fields are independent texts, and none is derived from another here.
     */
    @SerializedName("vip_price")
    public String vipPrice;
    @SerializedName("market_price")
    public String marketPrice;
    @SerializedName("price")
    public String price;
    @SerializedName("path")
    public String path;
    @SerializedName("image_name")
    public String imageName;
    @SerializedName("file_ext")
    public String fileExt;
    /**
     * The is_ flags arrive as strings rather than booleans, so tests must compare text instead of
     * using the value as a condition.
     */
    @SerializedName("is_hot")
    public String isHot;
    @SerializedName("is_commend")
    public String isCommend;
    @SerializedName("is_new")
    public String isNew;
    @SerializedName("is_vip")
    public String isVip;
    /**
     * Coordinates and distance are text too, so computing or sorting by distance needs parsing to
     * a number first.
     */
    @SerializedName("longitude")
    public String longitude;
    @SerializedName("latitude")
    public String latitude;
    @SerializedName("distance")
    public String distance;
    /**
     * width and height are strings, so they must be parsed before being used as dimensions.
     */
    @SerializedName("width")
    public String width;
    @SerializedName("height")
    public String height;

}
