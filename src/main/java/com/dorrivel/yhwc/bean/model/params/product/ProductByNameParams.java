/*
 * Request body for a product search that combines location, category id, isparent flag, user id
 * and search key, each a string written under its annotated key.
 */
package com.dorrivel.yhwc.bean.model.params.product;

import com.google.gson.annotations.SerializedName;

/**
 * 根据商品名称获取商品列表
 *
 */
public class ProductByNameParams {
    @SerializedName("latitude")
    public String latitude;
    @SerializedName("longitude")
    public String longitude;
    @SerializedName("cate_id")
    public String cateId;
    @SerializedName("isparent")
    public String isparent;
    @SerializedName("userid")
    public String userid;
    @SerializedName("key")
    public String key;

    /**
     * The parameter order differs from ProductByCorporationAndName: cateId and isparent sit
     * between longitude and userid.
     */
    public ProductByNameParams(String latitude, String longitude, String cateId, String isparent, String userid, String key) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.cateId = cateId;
        this.isparent = isparent;
        this.userid = userid;
        this.key = key;
    }
}
