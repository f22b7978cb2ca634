/*
 * Summarises one order for a list view: its identifiers, time, total, a single goods name and
 * thumbnail, branch and company, two status values, and the GoodsInfo entries found under
 * goods_information.
 */
package com.dorrivel.yhwc.data.model.response.order;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Order {
    @SerializedName("id")
    public String id;

    @SerializedName("order_sn")
    public String orderSn;

    @SerializedName("place_at")
    public String placeAt;

    @SerializedName("total_price")
    public String totalPrice;

    /**
     * totalCount and corporationBranchId are ints, so a missing key reads as 0 rather than null.
     */
    @SerializedName("total_count")
    public int totalCount;

    @SerializedName("goods_thumb")
    public String goodsThumb;

    @SerializedName("goods_name")
    public String goodsName;

    @SerializedName("corporation_branch_id")
    public int corporationBranchId;

    @SerializedName("corporation_name")
    public String corporationName;

    @SerializedName("status")
    public String status;

    @SerializedName("statusid")
    public String statusId;

    @SerializedName("goods_information")
    public List<GoodsInfo> goodsInfos;
}
