package com.dorrivel.yhwc.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Update info from the server. Per the field notes, showUpdate, forceUpdate and reWrite use 1 for
 * yes and 2 for no.
 */
public class VersionBean {

    /**
     * version : 版本号
     * url : 下载地址
     * showupdate : //1提示更新2不更新
     * forceupdate: //1强制更新2不强制
     * message: //更新提示信息
     * rewrite: //1门店必须重新登录 2不重新登录
     */
    @SerializedName("version")
    public String version;
    @SerializedName("url")
    public String url;
    @SerializedName("showupdate")
    public int showUpdate;
    @SerializedName("forceupdate")
    public int forceUpdate;
    @SerializedName("message")
    public String message;
    @SerializedName("rewrite")
    public int reWrite;

}
