/*
 * Decodes the reply to a WeChat token refresh. Because errCode is a primitive int, a reply without
 * an errcode key reads as 0, so check it before trusting the token fields.
 */
package com.dorrivel.yhwc.bean.model.response.wechat;

import com.google.gson.annotations.SerializedName;

public class WXRefreshAccessToken {

    @SerializedName("access_token")
    public String accessToken;
    @SerializedName("expires_in")
    public int expiresIn;
    @SerializedName("refresh_token")
    public String refreshToken;
    @SerializedName("openid")
    public String openId;
    @SerializedName("scope")
    public String scope;
    @SerializedName("errcode")
    public int errCode;
    @SerializedName("errmsg")
    public String errMsg;
}
