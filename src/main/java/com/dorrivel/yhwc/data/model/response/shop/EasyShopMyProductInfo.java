/*
 * One product row from the shop owner's own product list, filled by Gson. Every field is a raw
 * string, stock, sale count and prices included, so callers must parse them before comparing or
 * summing.
 */
package com.dorrivel.yhwc.data.model.response.shop;

import com.google.gson.annotations.SerializedName;

public class EasyShopMyProductInfo {
    @SerializedName("corporation_id")
    public String corporationId;
    @SerializedName("created_at")
    public String createdAt;
    @SerializedName("id")
    public String id;
    /**
     * The sale status stays a string, so checks on it compare text codes, not numbers.
     */
    @SerializedName("is_on_sale")
    public String isOnSale;//商品状态
    @SerializedName("img_url")
    public String imgUrl;
    @SerializedName("is_fx")
    public String isFx;
    @SerializedName("is_sku")
    public String isSku;
    @SerializedName("name")
    public String name;
    /**
     * rate_pro and rate_pro_price come as separate strings; neither one is computed from the other
     * here.
     */
    @SerializedName("rate_pro")
    public String ratePro;
    @SerializedName("rate_pro_price")
    public String rateProPrice;
    @SerializedName("salenum")
    public String saleNum;//销售数量
    @SerializedName("stock")
    public String stock;
    @SerializedName("tribe_price")
    public String tribePrice;
    @SerializedName("vip_price")
    public String vipPrice;
    @SerializedName("is_can_edit")
    public String isCanEdit; //判断是否可编辑
    @SerializedName("show_price")
    public String showPrice;
    @SerializedName("show_name")
    public String showName;
    @SerializedName("sale_right_tips")
    public String saleRightTips;
}
