/*
 * Gson model of one page of offers: paging counters, a page-level unit string, and a listdate
 * list. Each entry in that list carries a nested corporation, contact details, the offer amount
 * and its state. Every scalar value inside an entry is a String.
 */
package com.dorrivel.yhwc.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 某一需求的报价列表
 */
@SuppressWarnings("ALL")
public class OfferList {

    @SerializedName("totalcount")
    public int totalcount;
    @SerializedName("app_id")
    public String appId;
    @SerializedName("perpage")
    public int perpage;
    @SerializedName("currentpage")
    public int currentpage;
    @SerializedName("totalpage")
    public int totalpage;
    /**
     * Sits at page level rather than on each entry, so every entry on the page shares this one
     * unit value.
     */
    @SerializedName("unit")
    public String unit;
    @SerializedName("listdate")
    public List<ListDateBean> listDate;

    public static class ListDateBean {

        /**
         * Nested object holding the corporation's name and id; it is null when the key is absent.
         */
        @SerializedName("corporation")
        public CorporationBean corporation;
        @SerializedName("customer_id")
        public String customerId;
        @SerializedName("id")
        public String id;
        @SerializedName("email")
        public String email;
        @SerializedName("state")
        public String state;
        @SerializedName("create_at")
        public String createAt;
        @SerializedName("app_id")
        public String appId;
        @SerializedName("remark")
        public String remark;
        @SerializedName("days")
        public String days;
        @SerializedName("accessory_url")
        public String accessoryUrl;
        @SerializedName("requirement_id")
        public String requirementId;
        @SerializedName("mobile")
        public String mobile;
        /**
         * A String here, while MyOfferDetail types offer as int, so code moving values between the
         * two must convert them.
         */
        @SerializedName("offer")
        public String offer;
        @SerializedName("contactuser")
        public String contactuser;
        @SerializedName("tax_freight")
        public String taxFreight;

        public static class CorporationBean {

            @SerializedName("corporation_name")
            public String corporationName;
            @SerializedName("id")
            public String id;

        }
    }
}
