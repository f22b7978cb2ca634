/*
 * Gson reads one site entry of AppInfo's list, and the class is Serializable so that AppInfo,
 * which holds these entries, can be serialized as a whole.
 */
package com.dorrivel.yhwc.bean.model.response.system;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * @FileName:com.dorrivel.yhwc.bean.model.response.system.SiteInfo
 * @Description: 本的站点信息
 */
public class SiteInfo implements Serializable {
    @SerializedName("app_name")
    public String appName;
    @SerializedName("city_name")
    public String cityName;
    @SerializedName("id")
    public String id;
    @SerializedName("letter")
    public String letter;
    @SerializedName("site_url")
    public String siteUrl;

}
