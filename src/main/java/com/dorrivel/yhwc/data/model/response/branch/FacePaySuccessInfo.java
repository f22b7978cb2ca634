/*
 * Gson mapping of a successful payment result; only order_id is read as an int.
 */
package com.dorrivel.yhwc.data.model.response.branch;

import com.google.gson.annotations.SerializedName;

public class FacePaySuccessInfo {

    @SerializedName("price")
    public String price;
    @SerializedName("order_id")
    public int orderId;
    @SerializedName("order_sn")
    public String orderSn;
}
