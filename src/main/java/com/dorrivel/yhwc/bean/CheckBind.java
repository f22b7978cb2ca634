/*
 * Gson model of the external accounts bound to a user: user id, username, mobile, and the WeChat,
 * QQ, Weibo and Alipay account fields. All of them are private Strings behind plain getters and
 * setters. Gson fills the private fields directly by reflection, so parsing does not go through
 * the setters.
 */
package com.dorrivel.yhwc.bean;

import com.google.gson.annotations.SerializedName;

public class CheckBind {

    @SerializedName("user_id")
    private String userId;
    @SerializedName("username")
    private String username;
    @SerializedName("mobile")
    private String mobile;
    @SerializedName("wechat_account")
    private String wechatAccount;
    /**
     * The key is wechat_nickname while the accessors spell it NickName. Only the annotation string
     * governs parsing.
     */
    @SerializedName("wechat_nickname")
    private String wechatNickName;
    @SerializedName("qq_account")
    private String qqAccount;
    @SerializedName("weibo_account")
    private String weiboAccount;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getWechatAccount() {
        return wechatAccount;
    }

    public void setWechatAccount(String wechatAccount) {
        this.wechatAccount = wechatAccount;
    }

    public String getWechatNickName() {
        return wechatNickName;
    }

    public void setWechatNickName(String wechatNickName) {
        this.wechatNickName = wechatNickName;
    }

    public String getQqAccount() {
        return qqAccount;
    }

    public void setQqAccount(String qqAccount) {
        this.qqAccount = qqAccount;
    }

    public String getWeiboAccount() {
        return weiboAccount;
    }

    public void setWeiboAccount(String weiboAccount) {
        this.weiboAccount = weiboAccount;
    }

    public String getAlipayAccount() {
        return alipayAccount;
    }

    public void setAlipayAccount(String alipayAccount) {
        this.alipayAccount = alipayAccount;
    }

    /**
     * Declared after the accessors but mapped like the other fields. Gson binds by field, whatever
     * its position in the class, so getAlipayAccount returns the alipay_account value.
     */
    @SerializedName("alipay_account")
    private String alipayAccount;
}
