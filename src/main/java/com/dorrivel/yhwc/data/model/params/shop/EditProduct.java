/*
 * Gson request body holding a single product_id string, set by its constructor.
 */
package com.dorrivel.yhwc.data.model.params.shop;

import com.google.gson.annotations.SerializedName;

public class EditProduct {
    @SerializedName("product_id")
    public String productId;

    public EditProduct(String productId) {
        this.productId = productId;
    }
}
