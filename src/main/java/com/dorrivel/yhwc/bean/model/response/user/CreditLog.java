/*
 * Holds one credit change entry read from JSON: its type, amount, remark and creation time, all
 * kept as raw strings.
 */
package com.dorrivel.yhwc.bean.model.response.user;

import com.google.gson.annotations.SerializedName;

public class CreditLog {

    @SerializedName("type")
    public String type;
    @SerializedName("credit")
    public String credit;
    @SerializedName("remark")
    public String remark;
    @SerializedName("created_at")
    public String createdAt;
}
