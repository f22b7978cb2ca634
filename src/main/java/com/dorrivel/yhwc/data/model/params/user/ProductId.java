/*
 * Gson request body holding one product id, sent under the short key pid.
 */
package com.dorrivel.yhwc.data.model.params.user;

import com.google.gson.annotations.SerializedName;

public class ProductId {

    @SerializedName("pid")
    public String productId;

    public ProductId(String productId) {
        this.productId = productId;
    }
}
