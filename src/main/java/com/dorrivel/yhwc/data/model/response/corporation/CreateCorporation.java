package com.dorrivel.yhwc.data.model.response.corporation;

import com.google.gson.annotations.SerializedName;

/**
 * Gson mapping of the reply to creating a corporation: amount due, payment and approval flags,
 * order number and type.
 */
public class CreateCorporation {

    @SerializedName("amount")
    public String amount;
    @SerializedName("is_paied")
    public String isPaied;
    @SerializedName("approval_status")
    public String approvalStatus;
    @SerializedName("order_sn")
    public String orderSn;
    @SerializedName("cor_type")
    public String corType;
}
