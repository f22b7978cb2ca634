/*
 * Gson reads one product category entry, and the class is Serializable so an instance can be
 * passed whole.
 */
package com.dorrivel.yhwc.bean.model.response.product;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * @FileName:com.dorrivel.yhwc.bean.model.response.product.Category
 * @Description: 商品的分类
 */
public class Category implements Serializable {
    @SerializedName("id")
    public String id;
    @SerializedName("img")
    public String img;
    /**
     * The "isparent" key reads into an int, so it becomes 0 when absent.
     */
    @SerializedName("isparent")
    public int isParent;
    @SerializedName("title")
    public String title;
    @SerializedName("url")
    public String url;
}
