/*
 * Request body for third-party login, carrying nickname, avatar, union id and a type string, which
 * Gson writes under snake-case keys.
 */
package com.dorrivel.yhwc.bean.model.params.user;

import com.google.gson.annotations.SerializedName;

/**
 * 第三方登陆参数
 *
 */
public class OtherLogin {

    /**
     * This is a value for the type field, but the constructor does not enforce it, so any string
     * may be passed.
     */
    public static final String WECHAT = "wechat";

    @SerializedName(value = "wechat_nickname")
    public String wechatNickname;

    @SerializedName(value = "wechat_avatar")
    public String wechatAvatar;

    @SerializedName(value = "unionid")
    public String unionid;

    @SerializedName(value = "type")
    public String type;

    public OtherLogin(String wechatNickname, String wechatAvatar, String unionid, String type) {
        this.wechatNickname = wechatNickname;
        this.wechatAvatar = wechatAvatar;
        this.unionid = unionid;
        this.type = type;
    }
}
