/*
 * Gson request body pairing two typed identifiers, type1/object1 and type2/object2, with a verfity
 * string and the wechat nickname and avatar, all as strings.
 */
package com.dorrivel.yhwc.data.model.params.user;

import com.google.gson.annotations.SerializedName;

public class BindByOther {

    @SerializedName("type1")
    public String type1;

    /**
     * 当类型为mobile时为手机号。类型为wechat时，null即可，
     */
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

    /**
     * verfity comes first in the parameter list, ahead of the type and object pairs and unlike the
     * field order; the constructor sets every field, and a field may be null if null is passed.
     */
    public BindByOther(String verfity, String type1, String object1, String type2, String object2, String wechatNickname, String wechatAvatar) {
        this.verfity = verfity;
        this.type1 = type1;
        this.object1 = object1;
        this.type2 = type2;
        this.object2 = object2;
        this.wechatNickname = wechatNickname;
        this.wechatAvatar = wechatAvatar;
    }
}
