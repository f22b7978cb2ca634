/*
 * Gson reads a JSON object holding logo, name and url strings.
 */
package com.dorrivel.yhwc.bean.model.response.mutual;

import com.google.gson.annotations.SerializedName;

/**
 * @FileName:com.dorrivel.yhwc.bean.model.response.mutual.QRCode
 * @Description: 邀请
 */
public class QRCode {
    @SerializedName("logo")
    public String logo;
    @SerializedName("name")
    public String name;
    /**
     * Kept as a raw string, and nothing here checks that it is well-formed.
     */
    @SerializedName("url")
    public String url;
}
