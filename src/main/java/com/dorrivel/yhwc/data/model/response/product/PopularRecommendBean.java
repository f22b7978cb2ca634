/*
 * Holds a link, remark and banner path, each filled by Gson from the JSON key in its annotation.
 */
package com.dorrivel.yhwc.data.model.response.product;

import com.google.gson.annotations.SerializedName;

public class PopularRecommendBean {

    @SerializedName("link")
    public String link;
    @SerializedName("remark")
    public String remark;
    @SerializedName("banner_path")
    public String bannerPath;
}
