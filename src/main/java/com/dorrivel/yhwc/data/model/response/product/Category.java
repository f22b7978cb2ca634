/*
 * A category entry that Gson fills from JSON; being Serializable, it can be put whole into a
 * Bundle or Intent extra.
 */
package com.dorrivel.yhwc.data.model.response.product;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Category implements Serializable {

    @SerializedName("title")
    public String title;
    @SerializedName("url")
    public String url;
    @SerializedName("img")
    public String img;
    /**
     * isparent arrives as a number; a missing key leaves 0.
     */
    @SerializedName("isparent")
    public int isParent;
    @SerializedName("id")
    public String id;
}
