/*
 * Request body naming a product by pro_id and a type string, serialized with those JSON keys.
 */
package com.dorrivel.yhwc.bean.model.params;

import com.google.gson.annotations.SerializedName;

public class AddProductParams {

    @SerializedName("pro_id")
    public String proId;
    @SerializedName("type")
    public String type;

    public AddProductParams(String proId, String type) {
        this.proId = proId;
        this.type = type;
    }
}
