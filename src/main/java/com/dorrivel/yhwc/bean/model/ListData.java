/*
 * Generic paged JSON result: items come under "listdate", counts as ints, and perpage as a string.
 */
package com.dorrivel.yhwc.bean.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ListData<T> {
    @SerializedName("listdate")
    public List<T> list;
    @SerializedName("totalcount")
    public int totalCount;
    @SerializedName("totalpage")
    public int totalPage;
    @SerializedName("currentpage")
    public int currentPage;
    @SerializedName("perpage")
    public String perPage;
}
