/*
 * Gson request body that pairs a pro_id with a type string; the static constants ADD and DELETE
 * are the two type values the class defines, and it sends whatever string the caller passes.
 */
package com.dorrivel.yhwc.data.model.params.shop;

import com.google.gson.annotations.SerializedName;

public class AddProductParams {

    /**
     * 添加产品到商铺
     */
    public static final String ADD = "1";
    /**
     * 删除产品
     */
    public static final String DELETE = "2";

    @SerializedName("pro_id")
    public String proId;

    @SerializedName("type")
    public String type;

    public AddProductParams(String proId, String type) {
        this.proId = proId;
        this.type = type;
    }
}
