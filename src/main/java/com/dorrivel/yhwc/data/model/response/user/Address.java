/*
 * Gson model for one customer address: consignee and contact details, province, city and district
 * ids and names, flags and timestamps. Every field is a string, so ids, flags and times all arrive
 * as text. Any key missing from the JSON leaves its field null.
 */
package com.dorrivel.yhwc.data.model.response.user;

import com.google.gson.annotations.SerializedName;

public class Address {
    /**
     * id : 12
     * customer_id : 2
     * consignee :
     * address :
     * mobile :
     * province_id : 1
     * city_id : 2
     * district_id : 3
     * postcode : null
     * phone : null
     * fax : null
     * email : null
     * is_default : 1
     * address_name : 1
     * address_for_name : 1
     * invoice_head : null
     * updated_at: 1234567890
     * remark : 这是一个测试地址
     * created_at : 2018-08-08 11:51:34
     */
    @SerializedName("id")
    public String id;
    @SerializedName("customer_id")
    public String customerId;
    @SerializedName("consignee")
    public String consignee;
    @SerializedName("address")
    public String address;
    @SerializedName("mobile")
    public String mobile;
    @SerializedName("province_id")
    public String provinceId;
    @SerializedName("city_id")
    public String cityId;
    @SerializedName("district_id")
    public String districtId;
    /**
     * Postcode, phone, fax and email are null in the sample above, so these fields can be null
     * after parsing.
     */
    @SerializedName("postcode")
    public String postcode;
    @SerializedName("phone")
    public String phone;
    @SerializedName("fax")
    public String fax;
    @SerializedName("email")
    public String email;
    /**
     * The default flag is kept as a string; the sample shows it as 1.
     */
    @SerializedName("is_default")
    public String isDefault;
    @SerializedName("address_name")
    public String addressName;
    @SerializedName("address_for_name")
    public String addressForName;
    @SerializedName("invoice_head")
    public String invoiceHead;
    @SerializedName("updated_at")
    public String updatedAt;
    @SerializedName("remark")
    public String remark;
    @SerializedName("created_at")
    public String createdAt;

    /**
     * These names sit beside the numeric region ids but do not appear in the sample above, so they
     * stay null when the response leaves them out.
     */
    @SerializedName("province_name")
    public String provinceName;
    @SerializedName("city_name")
    public String cityName;
    @SerializedName("district_name")
    public String districtName;
}
