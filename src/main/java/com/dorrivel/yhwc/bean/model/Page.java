/*
 * Paging info from JSON: current page, page size and a sum, each mapped to its key.
 */
package com.dorrivel.yhwc.bean.model;

import com.google.gson.annotations.SerializedName;

public class Page {
    @SerializedName("page")
    public int page;
    @SerializedName("perpage")
    public int perPage;
    @SerializedName("sum")
    public int sum;
}
