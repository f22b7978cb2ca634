/*
 * Gson holder pairing a numeric brand id with its name, read from brand_id and brand_name.
 */
package com.dorrivel.yhwc.bean;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("ALL")
public class BrandBean {

    @SerializedName("brand_id")
    public int brandId;
    @SerializedName("brand_name")
    public String brandName;


}
