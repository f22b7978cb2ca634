/*
 * Gson target for an access-token reply shaped like the sample JSON above. Gson fills only the
 * keys present in the reply, so anything absent keeps its Java default: null for the strings, 0
 * for expiresIn and errCode.
 */
package com.dorrivel.yhwc.data.model.response.wechat;

import com.google.gson.annotations.SerializedName;

// {"access_token":"ACCESS_TOKEN",
// "expires_in":7200,
// "refresh_token":"REFRESH_TOKEN",
// "openid":"OPENID",
// "scope":"snsapi_userinfo",
// "unionid":"UNIONID"}
public class WXGetAccessToken {
    @SerializedName("access_token")
    public String accessToken;
    @SerializedName("refresh_token")
    public String refreshToken;
    @SerializedName("openid")
    public String openId;
    /**
     * No annotation is needed here because the field name already equals the JSON key scope.
     */
    public String scope;
    @SerializedName("unionid")
    public String unionId;
    @SerializedName("expires_in")
    public int expiresIn;
    @SerializedName("errcode")
    public int errCode;
    @SerializedName("errmsg")
    public String errMsg;
}
