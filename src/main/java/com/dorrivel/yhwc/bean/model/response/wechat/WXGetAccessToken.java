/*
 * Decodes a WeChat OAuth token reply, which carries either the token set (access token, lifetime,
 * refresh token, openid, scope and unionid) or an errcode and errmsg. Check errCode before using
 * the tokens.
 */
package com.dorrivel.yhwc.bean.model.response.wechat;

import com.google.gson.annotations.SerializedName;

public class WXGetAccessToken {

    @SerializedName("errcode")
    public int errCode;
    @SerializedName("errmsg")
    public String errMsg;
    @SerializedName("access_token")
    public String accessToken;
    @SerializedName("expires_in")
    public int expiresIn;
    @SerializedName("refresh_token")
    public String refreshToken;
    @SerializedName("openid")
    public String openId;
    /**
     * Without a SerializedName, Gson matches this field by its own name, "scope".
     */
    public String scope;
    @SerializedName("unionid")
    public String unionId;
}
