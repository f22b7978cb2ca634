/*
 * Gson mapping of one branch order row, holding the order number, total price, buyer names,
 * branch, savings card name, pay time and order type as raw strings.
 */
package com.dorrivel.yhwc.data.model.response.branch;

import com.google.gson.annotations.SerializedName;

public class BranchOrderItemInfo {

    @SerializedName("order_sn")
    public String orderSn;
    @SerializedName("total_price")
    public String totalPrice;
    @SerializedName("name")
    public String name;
    @SerializedName("nick_name")
    public String nickName;
    @SerializedName("branch_name")
    public String branchName;
    @SerializedName("savings_card_name")
    public String savingsCardName;
    @SerializedName("pay_time")
    public String payTime;
    @SerializedName("order_type")
    public String orderType;
}
