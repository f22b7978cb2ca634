/*
 * Request body pairing a list of string-to-string maps, sent under product_list, with a type
 * string; the list is kept by reference.
 */
package com.dorrivel.yhwc.bean.model.params;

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
