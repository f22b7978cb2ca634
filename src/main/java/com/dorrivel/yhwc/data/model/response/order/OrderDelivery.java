/*
 * Holds an order's delivery details as Strings: recipient, address parts, contact numbers and
 * postcode. The province, city and district ids sit beside a separate fulladdress string, and
 * nothing here keeps the two consistent.
 */
package com.dorrivel.yhwc.data.model.response.order;

import com.google.gson.annotations.SerializedName;

public class OrderDelivery {

    @SerializedName("consignee")
    public String consignee;

    @SerializedName("address")
    public String address;

    @SerializedName("contact_mobile")
    public String contactMobile;

    @SerializedName("contact_phone")
    public String contactPhone;

    @SerializedName("postcode")
    public String postcode;

    @SerializedName("province_id")
    public String provinceId;

    @SerializedName("city_id")
    public String cityId;

    @SerializedName("district_id")
    public String districtId;

    @SerializedName("fulladdress")
    public String fulladdress;
}
