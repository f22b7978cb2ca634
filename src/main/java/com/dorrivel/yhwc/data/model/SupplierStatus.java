/*
 * Server result holding only the status and failure reason strings.
 */
package com.dorrivel.yhwc.data.model;

import com.google.gson.annotations.SerializedName;

public class SupplierStatus {

    @SerializedName("fail_reason")
    public String failReason;

    @SerializedName("status")
    public String status;
}
