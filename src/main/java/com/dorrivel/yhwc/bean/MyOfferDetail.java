/*
 * Gson holder for one offer's details: contact and company fields, attachment URL, unit, remark,
 * days and tax_freight, all as Strings.
 */
package com.dorrivel.yhwc.bean;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("ALL")
public class MyOfferDetail {

    @SerializedName("days")
    public String days;
    @SerializedName("real_name")
    public String realName;
    @SerializedName("accessory_url")
    public String accessoryUrl;
    @SerializedName("corporation")
    public String corporation;
    @SerializedName("contactuser")
    public String contactuser;
    @SerializedName("unit")
    public String unit;
    @SerializedName("remark")
    public String remark;
    @SerializedName("email")
    public String email;
    /**
     * The only int field here, so a missing offer value leaves 0 instead of null.
     */
    @SerializedName("offer")
    public int offer;
    @SerializedName("tax_freight")
    public String taxFreight;


}
