/*
 * Gson request body of four strings, corporation_id, product_id, action and status, all set
 * together by one constructor.
 */
package com.dorrivel.yhwc.data.model.params.shop;

import com.google.gson.annotations.SerializedName;

public class ProductStatus {

    @SerializedName("corporation_id")
    public String corporationId;

    @SerializedName("product_id")
    public String productId;

    /**
     * 当前页面
     */
    @SerializedName("action")
    public String action;

    /**
     * 商品状态,0 = 草稿，1 = 在售，2 = 待上架，3 = 已下架， -1 已删除
     */
    @SerializedName("status")
    public String status;

    /**
     * Status is passed as text, so a deleted product goes out as the two-character string "-1",
     * and no value is range-checked here.
     */
    public ProductStatus(String corporationId, String productId, String action, String status) {
        this.corporationId = corporationId;
        this.productId = productId;
        this.action = action;
        this.status = status;
    }
}
