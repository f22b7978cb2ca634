/*
 * Gson reads a JSON object that holds a "total" string next to a "list" array of T items.
 */
package com.dorrivel.yhwc.bean.model.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * @FileName:com.dorrivel.yhwc.bean.model.response.IncomeDataResponse
 * @Description: 收益明细的模型层
 */
public class IncomeDataResponse<T> {
    /**
     * Kept as text, so any arithmetic on the total needs parsing first.
     */
    @SerializedName("total")
    public String total;
    @SerializedName("list")
    public List<T> list;
}
