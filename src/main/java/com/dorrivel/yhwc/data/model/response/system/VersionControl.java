/*
 * Gson model for one version control record, with update text, times, version number, links, image
 * paths and the API and site addresses. Every field is a string, including the flags. The
 * showUpdate and reWrite keys are camel case, while VersionBean reads lower-case showupdate and
 * rewrite as ints, so JSON written for one class does not fill the other's flags.
 */
package com.dorrivel.yhwc.data.model.response.system;

import com.google.gson.annotations.SerializedName;

public class VersionControl {
    @SerializedName("id")
    public String id;

    @SerializedName("type")
    public String type;

    /**
     * 更新内容
     */
    @SerializedName("update_content")
    public String updateContent;

    //系统更新时间
    @SerializedName("update_time")
    public String updateTime;

    //系统创建时间
    @SerializedName("create_time")
    public String createTime;

    /**
     * 版本号
     */
    @SerializedName("version_num")
    public String versionNum;

    //跳转应用商店(ios)地址或更新地址（android）
    @SerializedName("url")
    public String url;

    //系统单独图标图片路径
    @SerializedName("system_img_url")
    public String systemImgUrl;

    //系统覆盖图片路径
    @SerializedName("img_url")
    public String imgUrl;

    //1 显示更新提示,0隐藏
    @SerializedName("showUpdate")
    public String showupdate;

    @SerializedName("reWrite")
    public String rewrite;

    //调用地址
    @SerializedName("api_url")
    public String apiUrl;

    //APP H5站点域名
    @SerializedName("site_url")
    public String siteUrl;
}
