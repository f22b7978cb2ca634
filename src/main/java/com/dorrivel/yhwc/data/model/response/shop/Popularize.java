/*
 * One promoted customer entry; Gson fills the customer id, mobile, name and WeChat avatar and
 * nickname from JSON.
 */
package com.dorrivel.yhwc.data.model.response.shop;

import com.google.gson.annotations.SerializedName;

/**
 * 推广相关
 */
public class Popularize {
    @SerializedName("customer_id")
    public String customerId;
    @SerializedName("mobile")
    public String mobile;
    @SerializedName("name")
    public String name;
    @SerializedName("wechat_avatar")
    public String wechatAvatar;
    @SerializedName("wechat_nickname")
    public String wechatNickname;
}
