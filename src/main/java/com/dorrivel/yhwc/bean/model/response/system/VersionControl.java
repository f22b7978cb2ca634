/*
 * Gson reads a fuller version record than Version, carrying update content, image links, times and
 * URLs, all as strings.
 */
package com.dorrivel.yhwc.bean.model.response.system;

import com.google.gson.annotations.SerializedName;

/**
 * @FileName:com.dorrivel.yhwc.bean.model.response.system.VersionControl
 * @Description: 版本信息
 */

public class VersionControl {

    @SerializedName("id")
    public String id;
    @SerializedName("type")
    public String type;
    /**
     * Kept as text, so comparing versions needs parsing: as plain strings, "10" ranks below "9".
     */
    @SerializedName("version_num")
    public String versionNum;
    @SerializedName("update_content")
    public String updateContent;
    @SerializedName("img_url")
    public String imgUrl;
    @SerializedName("system_img_url")
    public String systemImgUrl;
    @SerializedName("update_time")
    public String updateTime;
    @SerializedName("create_time")
    public String createTime;
    @SerializedName("site_url")
    public String siteUrl;
    /**
     * "showUpdate" and "reWrite" are camel-case keys, unlike the snake_case keys here, and their
     * fields are spelled showupdate and rewrite; the annotations keep that mapping.
     */
    @SerializedName("showUpdate")
    public String showupdate;
    @SerializedName("reWrite")
    public String rewrite;
    @SerializedName("api_url")
    public String apiUrl;
    @SerializedName("url")
    public String url;

}
