/*
 * Serializable holder for a title, link and image URL; the JSON key imgurl is all lower case,
 * unlike the Java field.
 */
package com.dorrivel.yhwc.data.model.response.product;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class HomeResponse implements Serializable {

    @SerializedName("title")
    public String title;
    @SerializedName("url")
    public String url;
    @SerializedName("imgurl")
    public String imgUrl;
}
