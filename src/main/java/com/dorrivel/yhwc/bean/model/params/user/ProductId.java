/*
 * Request body with one product id, which Gson writes under the key "pid".
 */
package com.dorrivel.yhwc.bean.model.params.user;

import com.google.gson.annotations.SerializedName;

/**
 * 查询是否收藏 params
 *
 */
public class ProductId {
    @SerializedName("pid")
    public String productId;

    public ProductId(String productId) {
        this.productId = productId;
    }
}
