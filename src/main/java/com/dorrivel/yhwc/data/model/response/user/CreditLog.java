/*
 * Gson model for one credit log entry, with amount, type code, remark and creation time, all as
 * strings.
 */
package com.dorrivel.yhwc.data.model.response.user;

import com.google.gson.annotations.SerializedName;

/**
 * @desc  银行卡日志信息
 */

public class CreditLog {
    @SerializedName("credit")
    public String credit;

    @SerializedName("type")
    public String type;

    @SerializedName("remark")
    public String remark;

    @SerializedName("created_at")
    public String createdAt;
}
