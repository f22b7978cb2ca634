/*
 * Gson model for a user's id, mobile number and username, plus the linked WeChat, Alipay, Weibo
 * and QQ accounts and the WeChat nickname, all as strings.
 */
package com.dorrivel.yhwc.data.model.response.user;

import com.google.gson.annotations.SerializedName;

public class CheckBind {

    @SerializedName("user_id")
    public String userId;

    @SerializedName("mobile")
    public String mobile;

    @SerializedName("username")
    public String username;

    @SerializedName("wechat_account")
    public String wechatAccount;

    @SerializedName("wechat_nickname")
    public String wechatNickName;

    @SerializedName("alipay_account")
    public String alipayAccount;

    @SerializedName("weibo_account")
    public String weiboAccount;

    @SerializedName("qq_account")
    public String qqAccount;
}
