/*
 * Read-only Gson model of one profit row: seven text fields with no setters, filled by reflection
 * from the JSON keys. Amounts such as m_price, cash and total stay strings, so any sum or
 * comparison must parse them first. A missing key leaves its field null rather than empty, so
 * display code has to handle null as well.
 */
package com.dorrivel.yhwc.data.model.response.mutual;

import com.google.gson.annotations.SerializedName;

/**
 * One row of the profit list (Order_Retail/profit). Snake_case field names match the JSON keys,
 * and the getters keep those names.
 */
public class TotalIncome {

    @SerializedName("wechat_nickname")
    private String wechat_nickname;

    @SerializedName("nick_name")
    private String nick_name;

    @SerializedName("name")
    private String name;

    @SerializedName("level")
    private String level;

    @SerializedName("m_price")
    private String m_price;

    @SerializedName("cash")
    private String cash;

    @SerializedName("total")
    private String total;

    public String getWechat_nickname() {
        return wechat_nickname;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getName() {
        return name;
    }

    public String getLevel() {
        return level;
    }

    public String getM_price() {
        return m_price;
    }

    public String getCash() {
        return cash;
    }

    public String getTotal() {
        return total;
    }
}
