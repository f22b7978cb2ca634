/*
 * Generic response: the four totals are ints that default to 0 when missing, and list holds
 * entries of type T. Gson needs a full type token such as PopularizeDataResponse<Popularize> to
 * build T, or the entries come back as maps.
 */
package com.dorrivel.yhwc.data.model.response.shop;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 店总推广对应的数据
 */
public class PopularizeDataResponse<T> {
    @SerializedName("reader_total")
    public int readerTotal;
    @SerializedName("member_total")
    public int memberTotal;
    @SerializedName("vip_total")
    public int vipTotal;
    @SerializedName("active_total")
    public int activeTotal;
    @SerializedName("list")
    public List<T> list;

}
