/*
 * Gson target for a refresh-token reply shaped like the sample JSON above. There is no unionid
 * field, so that key is dropped if sent. Keys missing from the reply leave the strings null and
 * the ints 0.
 */
package com.dorrivel.yhwc.data.model.response.wechat;

import com.google.gson.annotations.SerializedName;

//{"access_token":"ACCESS_TOKEN",
// "expires_in":7200,
// "refresh_token":"REFRESH_TOKEN",
// "openid":"OPENID",
// "scope":"snsapi_userinfo"}
public class WXRefreshAccessToken {
    @SerializedName("access_token")
    public String accessToken;
    @SerializedName("refresh_token")
    public String refreshToken;
    @SerializedName("openid")
    public String openId;
    /**
     * The annotation repeats the field name, so renaming this field in Java does not change the
     * JSON key it reads.
     */
    @SerializedName("scope")
    public String scope;
    @SerializedName("expires_in")
    public int expiresIn;
    @SerializedName("errcode")
    public int errCode;
    @SerializedName("errmsg")
    public String errMsg;
}
