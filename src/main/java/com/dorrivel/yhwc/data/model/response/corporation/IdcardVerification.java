/*
 * Gson mapping holding only the approval status of an ID card check.
 */
package com.dorrivel.yhwc.data.model.response.corporation;

import com.google.gson.annotations.SerializedName;

public class IdcardVerification {

    @SerializedName("approval_status")
    public String approvalStatus;
}
