/*
 * A category tree node: child_arr nests more EasyCategory objects, so Gson builds the whole tree
 * recursively in one pass.
 */
package com.dorrivel.yhwc.data.model.response.shop;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品分类
 */
public class EasyCategory {
    @SerializedName("id")
    public String id;
    @SerializedName("name")

    public String name;
    @SerializedName("parent_id")
    public String parentId;

    /**
     * A boxed Boolean that starts false; it has no annotation, so Gson fills it only from an
     * isChoose key.
     */
    public Boolean isChoose = false;
    /**
     * Starts as an empty list, but an explicit JSON null for child_arr overwrites it with null.
     */
    @SerializedName("child_arr")
    public List<EasyCategory> childArr = new ArrayList<>();


}
