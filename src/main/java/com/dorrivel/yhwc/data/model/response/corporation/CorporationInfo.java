/*
 * Gson mapping of a shop application and its review state, from contact details and licence image
 * to approval status, payment flag and corporation type.
 */
package com.dorrivel.yhwc.data.model.response.corporation;

import com.google.gson.annotations.SerializedName;

public class CorporationInfo {

    @SerializedName("id")
    public String id;
    @SerializedName("shop_name")
    public String shopName;
    @SerializedName("contact_name")
    public String contactName;
    @SerializedName("contact_mobile")
    public String contactMobile;
    @SerializedName("idcard")
    public String idcard;
    @SerializedName("bus_licence_img")
    public String busLicenceImg;
    @SerializedName("address")
    public String address;
    @SerializedName("main_service")
    public String mainService;
    @SerializedName("requirement")
    public String requirement;
    @SerializedName("error_type")
    public String errorType;
    @SerializedName("approval_desc")
    public String approvalDesc;
    @SerializedName("approval_status")
    public String approvalStatus;
    @SerializedName("is_paied")
    public String isPaied;
    /**
     * Defaults to "1"; Gson builds this class through its no-argument constructor, so the default
     * stays when the JSON has no cor_type and is sent as-is unless changed.
     */
    @SerializedName("cor_type")
    public String corType = "1";
}
