/*
 * Holds the fields for requesting one branch's order list within a start and end time, each
 * written under the key in its SerializedName annotation.
 */
package com.dorrivel.yhwc.data.model.params.order;

import com.google.gson.annotations.SerializedName;

/**
 * 查看门店订单列表
 */

public class BranchOrderListParams {

    @SerializedName("branch_id")
    public String branchId;
    @SerializedName("type")
    public String listType;
    @SerializedName("start_at")
    public String startAt;
    @SerializedName("end_at")
    public String endAt;

	/**
	 * Stores the four values exactly as passed, in field order, with no checks, so any null
	 * argument stays null.
	 */
	public BranchOrderListParams(String branchId, String listType, String startAt, String endAt) {
		this.branchId = branchId;
		this.listType = listType;
		this.startAt = startAt;
		this.endAt = endAt;
	}
}
