/*
 * Holds the user summary from the login reply: account ids, display names, avatar, shop, last
 * login time, VIP flag and mobile number.
 */
package com.dorrivel.yhwc.bean.model.response.user;

import com.google.gson.annotations.SerializedName;

public class UserSimpleInfo {

    @SerializedName("user_id")
    public String userId;
    @SerializedName("wechat_nickname")
    public String wechatNickname;
    @SerializedName("wechat_avatar")
    public String wechatAvatar;
    @SerializedName("user_name")
    public String userName;
    @SerializedName("shop")
    public String shop;
    /**
     * This flag is a primitive boolean, so an absent key decodes as false, while isVip stays a
     * string.
     */
    @SerializedName("user_in")
    public boolean userIn;
    @SerializedName("user_last_login")
    public String userLastLogin;
    @SerializedName("is_vip")
    public String isVip;
    @SerializedName("mobile")
    public String mobile;
}
