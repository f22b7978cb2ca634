/*
 * Same three fields and keys as HomeResponse, but a separate Serializable type that Gson fills
 * from JSON.
 */
package com.dorrivel.yhwc.data.model.response.product;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class NewestResponse implements Serializable {

    @SerializedName("title")
    public String title;
    @SerializedName("url")
    public String url;
    @SerializedName("imgurl")
    public String imgUrl;
}
