/*
 * Gson reads one entry made of an image, a title and a link, and "imgurl" maps to imgUrl; each
 * field stays null if its key is absent.
 */
package com.dorrivel.yhwc.bean.model.response.product;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * @FileName:com.dorrivel.yhwc.bean.model.response.product.HomeResponse
 * @Description: 首页的轮播和推荐和最新
 */
public class HomeResponse implements Serializable {
    @SerializedName("imgurl")
    public String imgUrl;
    @SerializedName("title")
    public String title;
    @SerializedName("url")
    public String url;
}
