/*
 * Holds the product, corporation and price used to check whether a scan can go ahead, each kept as
 * a string.
 */
package com.dorrivel.yhwc.data.model.params.order;

import com.google.gson.annotations.SerializedName;

/**
 * 检测是否能以商品的身份扫码
 */

public class CheckSweepParams {

    @SerializedName("product_id")
    public String productId;
    @SerializedName("corporation_id")
    public String corporationId;
    @SerializedName("price")
    public String price;

    /**
     * The corporationId argument is sent under the key "corporation_id".
     */
    public CheckSweepParams(String productId, String corporationId, String price) {
        // All three arguments are stored exactly as given, so a null or empty argument stays that
        // way on the object.
        this.productId = productId;
        this.corporationId = corporationId;
        this.price = price;
    }
}
