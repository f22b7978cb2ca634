/*
 * Holds one address record decoded by Gson, with each snake_case JSON key mapped to a camelCase
 * public field through SerializedName. Every field is a String, including the ids, the default
 * flag and the timestamps. Numeric or boolean JSON values therefore arrive as text, and callers
 * must parse them before comparing or calculating.
 */
package com.dorrivel.yhwc.bean.model.response.user;

import com.google.gson.annotations.SerializedName;

public class Address {

    @SerializedName("id")
    public String id;
    @SerializedName("consignee")
    public String consignee;
    @SerializedName("address_name")
    public String addressName;
    @SerializedName("province_id")
    public String provinceId;
    @SerializedName("province_name")
    public String provinceName;
    @SerializedName("city_id")
    public String cityId;
    @SerializedName("city_name")
    public String cityName;
    @SerializedName("district_id")
    public String districtId;
    @SerializedName("district_name")
    public String districtName;
    @SerializedName("mobile")
    public String mobile;
    @SerializedName("phone")
    public String phone;
    @SerializedName("postcode")
    public String postcode;
    @SerializedName("fax")
    public String fax;
    @SerializedName("email")
    public String email;
    @SerializedName("address")
    public String address;
    @SerializedName("address_for_name")
    public String addressForName;
    /**
     * The default flag is kept as raw text, and no value set is defined here, so compare it
     * exactly as the server sends it.
     */
    @SerializedName("is_default")
    public String isDefault;
    @SerializedName("remark")
    public String remark;
    @SerializedName("invoice_head")
    public String invoiceHead;
    @SerializedName("customer_id")
    public String customerId;
    /**
     * Timestamps stay as unparsed strings, and no date handling happens in this class.
     */
    @SerializedName("created_at")
    public String createdAt;
    @SerializedName("updated_at")
    public String updatedAt;

}
