/*
 * Pairs one tribe id with one product id under its own row id, all read from JSON as strings.
 */
package com.dorrivel.yhwc.data.model.response.shop;

import com.google.gson.annotations.SerializedName;

public class ProductTribeInfo {
    @SerializedName("id")
    public String id;
    @SerializedName("tribe_id")
    public String tribeId;
    @SerializedName("product_id")
    public String productId;
}
