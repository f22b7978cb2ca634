/*
 * Serializable Gson model for one site entry inside AppInfo, holding its id, app name, letter,
 * site address and city name.
 */
package com.dorrivel.yhwc.data.model.response.system;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SiteInfo implements Serializable {

    @SerializedName("id")
    public String id;

    @SerializedName("app_name")
    public String appName;

    @SerializedName("letter")
    public String letter;

    @SerializedName("site_url")
    public String siteUrl;

    @SerializedName("city_name")
    public String cityName;
}
