/*
 * Reads only the errcode and errmsg keys from a WeChat auth check reply, and errCode is 0 when the
 * key is absent.
 */
package com.dorrivel.yhwc.bean.model.response.wechat;

import com.google.gson.annotations.SerializedName;

public class WXAuthAccessToken {

    @SerializedName("errcode")
    public int errCode;
    @SerializedName("errmsg")
    public String errMsg;

}
