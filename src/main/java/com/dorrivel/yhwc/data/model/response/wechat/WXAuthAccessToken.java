/*
 * Gson reads only the errcode and errmsg keys of a JSON reply into these two fields; any other key
 * is ignored.
 */
package com.dorrivel.yhwc.data.model.response.wechat;

import com.google.gson.annotations.SerializedName;

public class WXAuthAccessToken {
    @SerializedName("errcode")
    public int errCode;
    @SerializedName("errmsg")
    public String errMsg;
}
