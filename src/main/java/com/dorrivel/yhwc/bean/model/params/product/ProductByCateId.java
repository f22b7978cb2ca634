/*
 * Request body carrying one category id, which Gson writes under the key "cate_id".
 */
package com.dorrivel.yhwc.bean.model.params.product;

import com.google.gson.annotations.SerializedName;

/**
 * 根据分类 id 获取商品的查询带参
 *
 */
public class ProductByCateId {

    @SerializedName("cate_id")
    public String cateId;

    public ProductByCateId(String cateId) {
        this.cateId = cateId;
    }
}
