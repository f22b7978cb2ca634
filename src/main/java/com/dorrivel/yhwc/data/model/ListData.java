/*
 * Gson-mapped paged list of T with page counters, total amount, day count and a nested block of
 * two fx ids.
 */
package com.dorrivel.yhwc.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 列表数据包装类
 */
public class ListData<T> {
    @SerializedName("listdate")
    public List<T> list;

    @SerializedName("currentpage")
    public int currentPage;

    @SerializedName("totalcount")
    public int totalCount;

    @SerializedName("totalpage")
    public int totalPage;

    /**
     * perpage, total_amount and days_count map to strings, not numbers.
     */
    @SerializedName("perpage")
    public String perPage;

    @SerializedName("total_amount")
    public String totalAmount;

    @SerializedName("days_count")
    public String daysCount;

    @SerializedName("fx_data")
    public FxData fxData;

    /**
     * Nested object read from the fx_data key; when the key is absent, Gson leaves fxData null.
     */
    public static class FxData{
        @SerializedName("my_fx_id")
        public String myFxId;

        @SerializedName("fx_id")
        public String fxId;
    }
}
