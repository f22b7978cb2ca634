/*
 * Gson model for one spec line: a spec name and its value.
 */
package com.dorrivel.yhwc.data.model.response.user;

import com.google.gson.annotations.SerializedName;

public class SkuItem {
    @SerializedName("sku_name") //规格型号
    public String skuName;

    @SerializedName("attr_value") //规格值
    public String attrValue;
}
