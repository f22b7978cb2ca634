/*
 * Holds one SKU line's name and attribute value, read from sku_name and attr_value. Gson sets
 * these private fields by reflection and never calls the getters or setters.
 */
package com.dorrivel.yhwc.data.model.response.order;

import com.google.gson.annotations.SerializedName;

public class OrderDetailsSkuItem {

    @SerializedName("sku_name")
    private String sku_name;

    @SerializedName("attr_value")
    private String attr_value;

    public String getAttr_value() {
        return attr_value;
    }

    public void setAttr_value(String attr_value) {
        this.attr_value = attr_value;
    }

    public String getSku_name() {
        return sku_name;
    }

    public void setSku_name(String sku_name) {
        this.sku_name = sku_name;
    }
}
