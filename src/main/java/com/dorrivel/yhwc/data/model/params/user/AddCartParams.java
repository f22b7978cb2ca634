/*
 * Gson request body whose Java names differ from the wire keys: productId is sent as pid, quantity
 * as qty and skuId as sku_id.
 */
package com.dorrivel.yhwc.data.model.params.user;

import com.google.gson.annotations.SerializedName;

public class AddCartParams {

    @SerializedName("pid")
    public String productId;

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
