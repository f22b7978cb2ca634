/*
 * Gson pairs a credit string with a list of T entries, and callers supply T so the elements are
 * typed.
 */
package com.dorrivel.yhwc.bean.model.response.mutual;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * @FileName:com.dorrivel.yhwc.bean.model.response.mutual.TradeResponse
 * @Description: 积分列表接口
 */
public class TradeResponse<T> {
    @SerializedName("credit")
    public String credit;
    /**
     * The field name differs from its JSON key "list", so a rename must keep the annotation.
     */
    @SerializedName("list")
    public List<T> tradeList;
}
