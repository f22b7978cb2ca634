/*
 * Gson reads one income-detail row in which every field is a String, so amounts such as total and
 * the three rebates must be parsed before arithmetic.
 */
package com.dorrivel.yhwc.bean.model.response.mutual;

import com.google.gson.annotations.SerializedName;

/**
 * @FileName:com.dorrivel.yhwc.bean.model.response.mutual.Income
 * @Description: 收益明细
 */
public class Income {
    @SerializedName("id")
    public String id;
    @SerializedName("name")
    public String name;
    @SerializedName("level")
    public String level;
    @SerializedName("total")
    public String total;
    /**
     * rebate_1, rebate_2 and rebate_3 are separate JSON keys, each mapped to its own field, and
     * any that are absent stay null.
     */
    @SerializedName("rebate_1")
    public String rebate1;
    @SerializedName("rebate_2")
    public String rebate2;
    @SerializedName("rebate_3")
    public String rebate3;
    @SerializedName("wechat_nickname")
    public String wechatNickname;
    @SerializedName("rebate_type")
    public String rebateType;
    @SerializedName("create_date")
    public String createDate;
    @SerializedName("nick_name")
    public String nickName;
}
