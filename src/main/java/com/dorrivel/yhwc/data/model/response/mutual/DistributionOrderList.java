/*
 * Wraps one page of DistributionOrder rows with totals, per-status counts and paging values, all
 * bound by Gson.
 */
package com.dorrivel.yhwc.data.model.response.mutual;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DistributionOrderList {

    @SerializedName("total_rebaterate")
    public String totalRebaterate;

    @SerializedName("order_total_price")
    public String orderTotalPrice;

    @SerializedName("stay_pay_num")
    public int stayPayNum;

    @SerializedName("receiving_num")
    public int receivingNum;

    @SerializedName("ok_num")
    public int okNum;

    @SerializedName("all_num")
    public int allNum;

    @SerializedName("currentpage")
    public int currentpage;

    /**
     * perpage is a String while currentpage is an int, so paging arithmetic needs perpage parsed
     * first. The int counts read as 0 when their keys are absent.
     */
    @SerializedName("perpage")
    public String perpage;

    @SerializedName("list")
    public List<DistributionOrder> list;
}
