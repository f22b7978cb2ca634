/*
 * Request body with location, a section value and an isparent flag, all strings that Gson writes
 * under matching lowercase keys.
 */
package com.dorrivel.yhwc.bean.model.params.product;

import com.google.gson.annotations.SerializedName;

/**
 * 根据商品 id 获取商品
 *
 */
public class ProductByIdParams {

    @SerializedName("latitude")
    public String latitude;

    @SerializedName("longitude")
    public String longitude;

    @SerializedName("section")
    public String section;

    /**
     * isparent is a string, not a boolean, so the caller chooses its text form.
     */
    @SerializedName("isparent")
    public String isparent;

    public ProductByIdParams(String latitude, String longitude, String section, String isparent) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.section = section;
        this.isparent = isparent;
    }
}
