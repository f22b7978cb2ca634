/*
 * Same shape as HomeResponse: an image URL, a title and a link, each a nullable String read by
 * Gson.
 */
package com.dorrivel.yhwc.bean.model.response.product;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * @FileName:com.dorrivel.yhwc.bean.model.response.product.NewestResponse
 * @Description: 最新动态的返回
 */
public class NewestResponse implements Serializable {
    @SerializedName("imgurl")
    public String imgUrl;
    @SerializedName("title")
    public String title;
    @SerializedName("url")
    public String url;
}
