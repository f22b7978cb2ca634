/*
 * Gson reads four integer counts alongside a "list" array of T elements.
 */
package com.dorrivel.yhwc.bean.model.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * @FileName:com.dorrivel.yhwc.bean.model.response.PopularizeDataResponse
 * @Description: 推广列表接口对象
 */
public class PopularizeDataResponse<T> {
    /**
     * These counts are primitive ints, so an absent key reads as 0, while an absent list stays
     * null.
     */
    @SerializedName("member_total")
    public int memberTotal;
    @SerializedName("active_total")
    public int activeTotal;
    @SerializedName("vip_total")
    public int vipTotal;
    @SerializedName("reader_total")
    public int readerTotal;// 阅读
    @SerializedName("list")
    public List<T> list;
}
