/*
 * Gson-mapped supplier record with name, address, number, credit and image URL, plus a status and
 * failure reason.
 */
package com.dorrivel.yhwc.data.model;

import com.google.gson.annotations.SerializedName;

public class SupplierSave {

    @SerializedName("name")
    public String name;

    @SerializedName("address")
    public String address;

    @SerializedName("number")
    public String number;

    @SerializedName("credit")
    public String credit;

    @SerializedName("img_url")
    public String imgUrl;

    /**
     * These last two keys match the fields of SupplierStatus.
     */
    @SerializedName("fail_reason")
    public String failReason;

    @SerializedName("status")
    public String status;
}
