/*
 * Gson reads one list entry describing a customer, and every field is a String that stays null
 * when its key is absent.
 */
package com.dorrivel.yhwc.bean.model.response.mutual;

import com.google.gson.annotations.SerializedName;

/**
 * @FileName:com.dorrivel.yhwc.bean.model.response.mutual.Popularize
 * @Description: 子集的bean
 */
public class Popularize {
    /**
     * The id is kept as text, so ids are compared as strings rather than numbers.
     */
    @SerializedName("customer_id")
    public String customerId;
    @SerializedName("wechat_avatar")
    public String wechatAvatar;
    @SerializedName("wechat_nickname")
    public String wechatNickname;
    @SerializedName("name")
    public String name;
    @SerializedName("mobile")
    public String mobile;
}
