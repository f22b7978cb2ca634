/*
 * Request body for changing a cart entry, made of the entry id, product id, quantity and SKU id.
 */
package com.dorrivel.yhwc.bean.model.params.user;

import com.google.gson.annotations.SerializedName;

/**
 * 修改购物车 params
 *
 */
public class UpdateCartParam {

    @SerializedName("id")
    public String id;

    @SerializedName("pid")
    public String productId;

    @SerializedName("qty")
    public String quantity;

    /**
     * The SKU id is sent as "val_id" here, unlike AddCartParams, which uses "sku_id".
     */
    @SerializedName("val_id")
    public String skuId;

    public UpdateCartParam(String id, String productId, String quantity, String skuId) {
        this.id = id;
        this.productId = productId;
        this.quantity = quantity;
        this.skuId = skuId;
    }
}
