/*
 * Request body for adding to the cart, which Gson sends with the keys "pid", "qty" and "sku_id".
 */
package com.dorrivel.yhwc.bean.model.params.user;

import com.google.gson.annotations.SerializedName;

/**
 * 添加购物车 params
 *
 */
public class AddCartParams {

    @SerializedName("pid")
    public String productId;

    /**
     * Quantity is a string, so no numeric check happens here.
     */
    @SerializedName("qty")
    public String quantity;

    @SerializedName("sku_id")
    public String skuId;

    public AddCartParams(String productId, String quantity, String skuId) {
        this.productId = productId;
        this.quantity = quantity;
        this.skuId = skuId;
    }
}
