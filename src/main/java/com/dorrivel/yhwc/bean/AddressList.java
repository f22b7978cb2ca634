/*
 * Gson model of one page of saved addresses, with paging counters at the top level and a list of
 * ListDateBean entries under the JSON key listdate. It extends BaseModel and so is Java
 * Serializable.
 */
package com.dorrivel.yhwc.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings("ALL")
public class AddressList extends BaseModel {

    @SerializedName("totalcount")
    public int totalcount;
    @SerializedName("perpage")
    public int perpage;
    @SerializedName("currentpage")
    public int currentpage;
    @SerializedName("totalpage")
    public int totalpage;
    /**
     * The JSON key is listdate while the field is listDate, and only the annotation links them.
     * Renaming the field is harmless, but changing the annotation string breaks parsing.
     */
    @SerializedName("listdate")
    public List<ListDateBean> listDate;

    /**
     * One address record. Every value, including the ids and is_default, is kept as a String
     * exactly as the JSON gives it, so numeric or flag checks must parse or compare text.
     */
    public static class ListDateBean {

        @SerializedName("id")
        public String id;
        @SerializedName("customer_id")
        public String customerId;
        @SerializedName("consignee")
        public String consignee;
        @SerializedName("address")
        public String address;
        @SerializedName("city_id")
        public String cityId;
        @SerializedName("city_name")
        public String cityName;
        @SerializedName("created_at")
        public String createdAt;
        @SerializedName("district_id")
        public String districtId;
        @SerializedName("updated_at")
        public String updatedAt;
        @SerializedName("remark")
        public String remark;
        @SerializedName("phone")
        public String phone;
        @SerializedName("mobile")
        public String mobile;
        @SerializedName("address_for_name")
        public String addressForName;
        @SerializedName("address_name")
        public String addressName;
        @SerializedName("province_id")
        public String provinceId;
        @SerializedName("postcode")
        public String postcode;
        @SerializedName("fax")
        public String fax;
        @SerializedName("email")
        public String email;
        @SerializedName("invoice_head")
        public String invoiceHead;
        /**
         * Arrives as a String, so any default-address test compares text rather than reading a
         * boolean.
         */
        @SerializedName("is_default")
        public String isDefault;
        @SerializedName("district_name")
        public String districtName;
        @SerializedName("province_name")
        public String provinceName;


    }
}
