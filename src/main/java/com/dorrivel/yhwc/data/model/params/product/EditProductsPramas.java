/*
 * Pairs a list of product ids with one type string so they go out together in a single request.
 */
package com.dorrivel.yhwc.data.model.params.product;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EditProductsPramas {

    @SerializedName("pro_id_list")
    public List<String> proIdList;
    @SerializedName("type")
    public String type;

    /**
     * The list is kept by reference, not copied.
     */
    public EditProductsPramas(List<String> proIdList, String type) {
        this.proIdList = proIdList;
        this.type = type;
    }

}
