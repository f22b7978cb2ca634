/*
 * Gson reads one help-menu entry, and the class is Serializable so an instance can be passed
 * whole.
 */
package com.dorrivel.yhwc.bean.model.response.system;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * @FileName:com.dorrivel.yhwc.bean.model.response.system.HelpMenu
 * @Description: 帮助中心菜单
 */
public class HelpMenu implements Serializable {
    @SerializedName("font")
    public String font;
    @SerializedName("img_url")
    public String imgUrl;
    /**
     * The JSON key H5img_url is distinct from img_url, so each fills its own field, and either
     * stays null when absent.
     */
    @SerializedName("H5img_url")
    public String H5imgUrl;
    @SerializedName("class_name")
    public String className;
    @SerializedName("url")
    public String url;
}
