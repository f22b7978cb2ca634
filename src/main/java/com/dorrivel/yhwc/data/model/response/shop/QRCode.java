/*
 * Holds a name, a URL and a logo string that Gson fills from JSON.
 */
package com.dorrivel.yhwc.data.model.response.shop;

import com.google.gson.annotations.SerializedName;

/**
 * 二维码相关信息
 */
public class QRCode {

    @SerializedName("name")
    public String name;
    @SerializedName("url")
    public String url;
    @SerializedName("logo")
    public String logo;
}
