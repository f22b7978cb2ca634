/*
 * Gson request body made only of string product fields, with no constructor: callers set the
 * fields one by one after default construction, and any field they skip stays null.
 */
package com.dorrivel.yhwc.data.model.params.shop;

import com.google.gson.annotations.SerializedName;

public class ReleaseProductInfo {

    /**
     * 副本编号
     */
    @SerializedName("del_id")
    public String delId;

    @SerializedName("corporation_id")
    public String corporationId;

    /**
     * 一份商品属于两个圈子 用,分割 -1 为不选择圈子
     */
    @SerializedName("product_tribe_list")
    public String productTribeList;

    /**
     * 产品名称
     */
    @SerializedName("name")
    public String name;

    /**
     * 粉销库存
     */
    @SerializedName("fx_stock")
    public String fxStock;

    /**
     * 产品编号
     */
    @SerializedName("product_id")
    public String productId;

    /**
     * 热卖比例
     */
    @SerializedName("rate_pro")
    public String ratePro;

    /**
     * 是否需要同时生成同一份商品的直接销售
     */
    @SerializedName("is_copy_as_fx")
    public String isCopyAsFx;

    /**
     * 简易分类编号
     */
    @SerializedName("easy_category_id")
    public String easyCategoryId;

    /**
     * The special price, its start and its end are three separate strings; nothing here links them
     * or checks their format.
     */
    @SerializedName("special_price_start_at")
    public String specialPriceStartAt;

    @SerializedName("special_price")
    public String specialPrice;

    @SerializedName("special_price_end_at")
    public String specialPriceEndAt;

    /**
     * vip_price, stock and tribe_price are strings as well, so the caller has to turn numeric
     * values into text before the request is built.
     */
    @SerializedName("vip_price")
    public String vipPrice;

    @SerializedName("stock")
    public String stock;

    @SerializedName("tribe_price")
    public String tribePrice;

    /**
     * 简易描述
     */
    @SerializedName("short_desc")
    public String shortDesc;
}
