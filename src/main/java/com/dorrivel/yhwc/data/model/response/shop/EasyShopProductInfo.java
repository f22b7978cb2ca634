/*
 * Product detail payload: Gson fills the scalar strings, the list of images, one nested category
 * and two tribe lists from the JSON keys in one pass.
 */
package com.dorrivel.yhwc.data.model.response.shop;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EasyShopProductInfo {
    @SerializedName("id")
    public String id;
    @SerializedName("name")
    public String name;
    @SerializedName("short_desc")
    public String shortDesc;
    @SerializedName("special_price")
    public String specialPrice;
    /**
     * The special price start and end times are strings and must be parsed before they are
     * compared.
     */
    @SerializedName("special_price_end_at")
    public String specialPriceEndAt;
    @SerializedName("special_price_start_at")
    public String specialPriceStartAt;
    @SerializedName("rate_pro")
    public String ratePro;
    @SerializedName("vip_price")
    public String vipPrice;
    @SerializedName("tribe_price")
    public String tribePrice;
    @SerializedName("stock")
    public String stock;
    @SerializedName("product_img_data")
    public List<EasyShopProductImageInfo> productImgData;
    @SerializedName("easy_category")
    public EasyCategory easyCategory;
    /**
     * tribe_list holds TribeInfo entries, while product_tribe_list holds ProductTribeInfo rows
     * that pair a tribe id with a product id; an absent key leaves its list null.
     */
    @SerializedName("tribe_list")
    public List<TribeInfo> tribeList;
    @SerializedName("product_tribe_list")
    public List<ProductTribeInfo> productTribeList;
    /**
     * The only camelCase key in this class; it must match the server's key exactly.
     */
    @SerializedName("isSupplier")
    public String isSupplier;
}
