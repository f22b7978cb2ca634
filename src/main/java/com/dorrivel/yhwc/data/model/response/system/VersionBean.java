/*
 * Gson model for a version check response: message, version string and download url, plus three
 * integer flags where 1 turns on the update prompt, a forced update or the H5 fallback.
 */
package com.dorrivel.yhwc.data.model.response.system;

import com.google.gson.annotations.SerializedName;

/**
 * @desc 版本信息
 */

public class VersionBean {

    @SerializedName("message")
    public String message;

    @SerializedName("version")
    public String version;

    @SerializedName("url")
    public String url;

    /**
     * 1 显示更新提示,0隐藏
     */
    @SerializedName("showupdate")
    public int showUpdate;

    /**
     * 1 强制更新
     */
    @SerializedName("forceupdate")
    public int forceUpdate;
	
	/**
     * 1 APP降级为H5
     */
    @SerializedName("rewrite")
    public int reWrite;
}
