/*
 * Holds one SKU attribute pair, a name and its value, as read from the sku_item array of a Cart.
 */
package com.dorrivel.yhwc.bean.model.response.user;

import com.google.gson.annotations.SerializedName;

public class SkuItem {

    @SerializedName("sku_name")
    public String skuName;

    @SerializedName("attr_value")
    public String attrValue;

}
