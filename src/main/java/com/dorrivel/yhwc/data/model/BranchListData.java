/*
 * Gson-mapped page of T results with paging counters and a total price string.
 */
package com.dorrivel.yhwc.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BranchListData<T> {
    @SerializedName("currentpage")
    public int currentPage;

    @SerializedName("totalcount")
    public int totalCount;

    @SerializedName("totalpage")
    public int totalPage;

    /**
     * perpage and total_price map to strings, unlike the integer page counters above.
     */
    @SerializedName("perpage")
    public String perPage;

    @SerializedName("total_price")
    public String totalPrice;

    @SerializedName("listdate")
    public List<T> listdate;
}
