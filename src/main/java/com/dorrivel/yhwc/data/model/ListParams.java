/*
 * Paging request body; the no-arg constructor starts at page 1 with 10 per page and an empty
 * ordering.
 */
package com.dorrivel.yhwc.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * 请求列表数据的基本参数
 */
public class ListParams {
    @SerializedName("currPage")
    public int currPage;
    @SerializedName("perPage")
    public int perPage;
    @SerializedName("orderBy")
    public String orderBy;

    public ListParams(int currPage, int perPage, String orderBy) {
        this.currPage = currPage;
        this.perPage = perPage;
        this.orderBy = orderBy;
    }

    public ListParams() {
        this.currPage = 1;
        this.perPage = 10;
        this.orderBy = "";
    }

    /**
     * Advances one page in place, e.g. 1 becomes 2; nothing checks it against a total page count.
     */
    public void nextPage() {
        currPage++;
    }
}
