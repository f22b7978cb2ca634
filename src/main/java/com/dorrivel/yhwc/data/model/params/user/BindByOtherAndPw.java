/*
 * Carries the same keys as BindByOther plus a password, all eight as strings set by one
 * constructor.
 */
package com.dorrivel.yhwc.data.model.params.user;

import com.google.gson.annotations.SerializedName;

public class BindByOtherAndPw {

    @SerializedName("type1")
    public String type1;

    @SerializedName("object1")
    public String object1;

    @SerializedName("type2")
    public String type2;

    @SerializedName("object2")
    public String object2;

    @SerializedName("verfity")
    public String verfity;

    @SerializedName("wechat_nickname")
    public String wechatNickname;

    @SerializedName("wechat_avatar")
    public String wechatAvatar;

    @SerializedName("password")
    public String password;

    /**
     * Parameters run verfity first, then the two type/object pairs, the wechat nickname and
     * avatar, and password last; since all are strings, swapped arguments still compile.
     */
    public BindByOtherAndPw(String verfity, String type1, String object1, String type2, String object2, String wechatNickname, String wechatAvatar, String password) {
        this.verfity = verfity;
        this.type1 = type1;
        this.object1 = object1;
        this.type2 = type2;
        this.object2 = object2;
        this.wechatNickname = wechatNickname;
        this.wechatAvatar = wechatAvatar;
        this.password = password;
    }
}
