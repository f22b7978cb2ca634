/*
 * Gson model for one help menu entry, with a class name, font, link and two image paths, each read
 * from its own JSON key.
 */
package com.dorrivel.yhwc.data.model.response.system;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * @desc 应用帮助菜单实体
 */
public class HelpMenu implements Serializable {

    @SerializedName("class_name")
    public String className;
    @SerializedName("font")
    public String font;
    @SerializedName("url")
    public String url;
    @SerializedName("img_url")
    public String imgUrl;
    @SerializedName("H5img_url")
    public String H5imgUrl;
}
