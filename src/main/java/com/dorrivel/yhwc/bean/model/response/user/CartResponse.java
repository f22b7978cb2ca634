/*
 * Holds one page of cart lines from a paged JSON reply, with the paging counters beside the list.
 */
package com.dorrivel.yhwc.bean.model.response.user;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CartResponse {

    /**
     * The counters are primitive ints, so a missing key leaves 0 rather than null.
     */
    @SerializedName("currentpage")
    public int currentPage;

    @SerializedName("perpage")
    public int perPage;

    @SerializedName("totalpage")
    public int totalPage;
    @SerializedName("totalcount")
    public int totalCount;

    /**
     * Here the JSON key is spelled "listdate", and the field must keep that exact SerializedName
     * to be filled.
     */
    @SerializedName("listdate")
    public List<Cart> listDate;
}
