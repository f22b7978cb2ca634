/*
 * Request body for changing one cart line, which Gson writes under the keys id, pid, qty and
 * val_id.
 */
package com.dorrivel.yhwc.data.model.response.user;

import com.google.gson.annotations.SerializedName;

/**
 * @desc 更新商品数量参数
 */

public class UpdateCartParam {
    public UpdateCartParam(String id, String productId, String quantity, String skuId) {
        this.id = id;
        this.productId = productId;
        this.quantity = quantity;
        this.skuId = skuId;
    }

    @SerializedName("id")
    public String id;

    @SerializedName("pid")
    public String productId;

    @SerializedName("qty")
    public String quantity;

    /**
     * Named skuId here, but written under the val_id key.
     */
    @SerializedName("val_id")
    public String skuId;
}
