/*
 * Gson holder for one activity entry, mapping the JSON keys imgurl, title and url onto string
 * fields.
 */
package com.dorrivel.yhwc.bean;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("ALL")
public class ActivityInfo {

    @SerializedName("imgurl")
    public String imgurl;
    @SerializedName("title")
    public String title;
    @SerializedName("url")
    public String url;


}
