/*
 * Request body holding location, corporation id, user id and search key as strings, which Gson
 * writes under the annotated keys.
 */
package com.dorrivel.yhwc.bean.model.params.product;

import com.google.gson.annotations.SerializedName;

/**
 * 根据企业名称获取商品列表
 *
 */
public class ProductByCorporationAndName {
    @SerializedName("latitude")
    public String latitude;
    @SerializedName("longitude")
    public String longitude;
    @SerializedName("corporation_id")
    public String corporationId;
    @SerializedName("userid")
    public String userid;
    @SerializedName("key")
    public String key;

    /**
     * Stores each argument unchecked; latitude comes before longitude, and both are strings, so
     * swapping them would not be noticed.
     */
    public ProductByCorporationAndName(String latitude, String longitude, String corporationId, String userid, String key) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.corporationId = corporationId;
        this.userid = userid;
        this.key = key;
    }
}
