/*
 * Gson request body that sends product_list as a JSON array with one string-to-string object per
 * map, together with a type string.
 */
package com.dorrivel.yhwc.data.model.params.shop;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

public class EditProductParams {
    @SerializedName("product_list")
    public List<Map<String, String>> list;

    @SerializedName("type")
    public String type;

    public EditProductParams(List<Map<String, String>> list, String type) {
        this.list = list;
        this.type = type;
    }
}
