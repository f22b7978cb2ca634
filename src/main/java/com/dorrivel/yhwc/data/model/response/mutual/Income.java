/*
 * Holds one income record bound by Gson. Every field is a String, including the three rebate
 * values, the amounts and the creation date, so a missing key leaves null and numbers must be
 * parsed before use.
 */
package com.dorrivel.yhwc.data.model.response.mutual;

import com.google.gson.annotations.SerializedName;

public class Income {

    /**
     * id
     */
    @SerializedName("id")
    public String id;

    @SerializedName("level")
    public String level;

    /**
     * wechat_nickname
     */
    @SerializedName("wechat_nickname")
    public String wechatNickname;

    /**
     * rebate1 to rebate3 bind the keys rebate_1 to rebate_3. Only the Java names drop the
     * underscore, so the annotations must keep it.
     */
    @SerializedName("rebate_1")
    public String rebate1;

    @SerializedName("rebate_2")
    public String rebate2;

    @SerializedName("rebate_3")
    public String rebate3;

    @SerializedName("m_price")
    public String mPrice;

    /**
     * total
     */
    @SerializedName("total")
    public String total;

    @SerializedName("rebate_type")
    public String rebateType;

    @SerializedName("nick_name")
    public String nickName;

    @SerializedName("name")
    public String name;

    /**
     * cash
     */
    @SerializedName("cash")
    public String cash;

    /**
     * create_date
     */
    @SerializedName("create_date")
    public String createDate;

}
