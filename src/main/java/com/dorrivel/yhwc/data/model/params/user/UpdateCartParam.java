/*
 * Gson request body for a cart row, sending id, pid, qty and val_id, all as strings.
 */
package com.dorrivel.yhwc.data.model.params.user;

import com.google.gson.annotations.SerializedName;

public class UpdateCartParam {

    /**
     * 购物车编号
     */
    @SerializedName("id")
    public String id;

    /**
     * 产品编号
     */
    @SerializedName("pid")
    public String productId;

    /**
     * 数量
     */
    @SerializedName("qty")
    public String quantity;

    /**
     * 属性编号
     */
    @SerializedName("val_id")
    public String skuId;

    /**
     * skuId is sent as val_id here, while AddCartParams sends its skuId as sku_id, so the two
     * requests use different keys for it.
     */
    public UpdateCartParam(String id, String productId, String quantity, String skuId) {
        this.id = id;
        this.productId = productId;
        this.quantity = quantity;
        this.skuId = skuId;
    }
}
