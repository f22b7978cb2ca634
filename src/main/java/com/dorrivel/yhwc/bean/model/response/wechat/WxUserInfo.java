/*
 * Decodes a WeChat user profile reply. Fields without a SerializedName, such as sex, province and
 * privilege, match JSON keys by their own names. The privilege array becomes a list of strings,
 * and errCode reads 0 and errMsg null when the reply omits those keys.
 */
package com.dorrivel.yhwc.bean.model.response.wechat;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WxUserInfo {

    @SerializedName("openid")
    public String openId;
    @SerializedName("nickname")
    public String nickName;
    public int sex;
    public String province;
    public String city;
    public String country;
    @SerializedName("headimgurl")
    public String headImgUrl;
    public String language;
    public List<String> privilege;
    @SerializedName("unionid")
    public String unionId;
    @SerializedName("errcode")
    public int errCode;
    @SerializedName("errmsg")
    public String errMsg;
}
