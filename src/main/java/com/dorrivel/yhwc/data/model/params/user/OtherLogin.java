/*
 * Gson request body carrying the wechat nickname, avatar, unionid, openid and a type string, all
 * set by one constructor.
 */
package com.dorrivel.yhwc.data.model.params.user;

import com.google.gson.annotations.SerializedName;

public class OtherLogin {
    /**
     * Because WECHAT is static, Gson does not serialize it; it is a constant for callers to pass
     * as the type argument.
     */
    public static final String WECHAT = "wechat";

    @SerializedName("wechat_nickname")
    public String wechatNickname;

    @SerializedName("wechat_avatar")
    public String wechatAvatar;

    @SerializedName("unionid")
    public String unionid;

    @SerializedName("openid")
    public String openid;

    @SerializedName("type")
    public String type;

    public OtherLogin(final String wechatNickname, final String wechatAvatar, final String unionid, final String openid, final String type) {
        this.wechatNickname = wechatNickname;
        this.wechatAvatar = wechatAvatar;
        this.unionid = unionid;
        this.openid = openid;
        this.type = type;
    }

}
