/*
 * Paging request sent as currPage, perPage and orderBy.
 */
package com.dorrivel.yhwc.bean.model.params;

import com.google.gson.annotations.SerializedName;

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

    /**
     * Starts at page 1 with 10 per page and no ordering.
     */
    public ListParams() {
        this.currPage = 1;
        this.perPage = 10;
        this.orderBy = "";
    }

    /**
     * Advances one page with no upper bound, e.g. the defaults and then two calls give currPage 3.
     */
    public void nextPage() {
        this.currPage++;
    }
}
