/*
 * Gson request body pairing product_id with opt_type; both are strings, so the operation code is
 * sent as text rather than as a JSON number.
 */
package com.dorrivel.yhwc.data.model.params.shop;

import com.google.gson.annotations.SerializedName;

public class DealProductParams {

    @SerializedName("product_id")
    public String productId;

    /**
     * 1 为赞 -1 为取消赞
     */
    @SerializedName("opt_type")
    public String optType;

    public DealProductParams(String productId, String optType) {
        this.productId = productId;
        this.optType = optType;
    }
}
