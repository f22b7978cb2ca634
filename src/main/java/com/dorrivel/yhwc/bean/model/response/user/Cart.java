/*
 * Holds one cart line as decoded by Gson: the product, the SKU, the price, the freight and the
 * quantity. It also carries the corporation the line belongs to and the SKU attributes as a nested
 * list.
 */
package com.dorrivel.yhwc.bean.model.response.user;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Cart {

    @SerializedName("id")
    public String id;
    @SerializedName("customer_id")
    public String customerId;
    @SerializedName("product_id")
    public String productId;
    @SerializedName("sku_id")
    public String skuId;
    @SerializedName("price")
    public String price;
    @SerializedName("freight")
    public String freight;
    /**
     * This field and vipPrice are typed Object, so Gson fills them with whatever JSON type
     * arrives, such as a Double for a number, a String or a map for an object. Callers must check
     * the runtime type before using them.
     */
    @SerializedName("m_price")
    public Object mPrice;
    @SerializedName("vip_price")
    public Object vipPrice;
    @SerializedName("quantity")
    public String quantity;
    @SerializedName("corporation_id")
    public String corporationId;
    @SerializedName("corporation_name")
    public String corporationName;
    @SerializedName("product_name")
    public String productName;
    @SerializedName("img_goods")
    public String imgGoods;
    /**
     * Gson builds the SkuItem entries from the JSON array under sku_item, and the field stays null
     * when that key is absent.
     */
    @SerializedName("sku_item")
    public List<SkuItem> skuItems;

}
