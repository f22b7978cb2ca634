/*
 * Forms the request body for changing a cart line. Gson writes the cart id, product id, quantity
 * and SKU id under the short keys id, pid, qty and val_id.
 */
package com.dorrivel.yhwc.bean.model.response.user;

import com.google.gson.annotations.SerializedName;

public class UpdateCartParam {

    @SerializedName("id")
    public String id;
    @SerializedName("pid")
    public String productId;
    @SerializedName("qty")
    public String quantity;
    @SerializedName("val_id")
    public String skuId;

    /**
     * The argument order is id, productId, quantity, skuId, and all four are Strings, so swapping
     * two still compiles.
     */
    public UpdateCartParam(String id, String productId, String quantity, String skuId) {
        this.id = id;
        this.productId = productId;
        this.quantity = quantity;
        this.skuId = skuId;
    }
}
