/*
 * Gson model of a shop's page data: a grade string, a favourite flag, the full corporation record,
 * two image-and-amount pairs, and a list of recommended entries with logo and id. Each nested
 * object is a separate static class that Gson fills by its annotated keys, and it is null when its
 * key is absent. MonthAmountBean and CorpAmountBean have identical fields but are distinct types.
 */
package com.dorrivel.yhwc.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 店铺详情
 */
@SuppressWarnings("ALL")
public class ShopInfo {

    @SerializedName("corporationGrade")
    public String corporationGrade;
    /**
     * Read as a JSON boolean. A missing key leaves false, which cannot be told apart from an
     * explicit false.
     */
    @SerializedName("is_favourites")
    public boolean isFavourites;
    @SerializedName("corporation")
    public CorporationBean corporation;
    @SerializedName("month_amount")
    public MonthAmountBean monthAmount;
    @SerializedName("corp_amount")
    public CorpAmountBean corpAmount;
    @SerializedName("recommend")
    public List<RecommendBean> recommend;

    /**
     * Corporation record in which every value is a String, including ids, dates, the commission
     * rate, the deposit and amounts. Numeric use therefore needs parsing, and a missing key leaves
     * null rather than 0.
     */
    public static class CorporationBean {

        @SerializedName("status")
        public String status;
        @SerializedName("corporation_name")
        public String corporationName;
        @SerializedName("address")
        public String address;
        @SerializedName("postcode")
        public String postcode;
        @SerializedName("province_id")
        public String provinceId;
        @SerializedName("city_id")
        public String cityId;
        @SerializedName("district_id")
        public String districtId;
        @SerializedName("contact_name")
        public String contactName;
        @SerializedName("contact_mobile")
        public String contactMobile;
        @SerializedName("approval_user")
        public String approvalUser;
        @SerializedName("approval_status")
        public String approvalStatus;
        @SerializedName("approval_desc")
        public String approvalDesc;
        @SerializedName("approval_date")
        public String approvalDate;
        /**
         * The key keeps its uppercase QR_code spelling, and the annotation must match it exactly
         * because Gson key matching is case sensitive.
         */
        @SerializedName("QR_code")
        public String QRCode;
        @SerializedName("agent_id")
        public String agentId;
        @SerializedName("id")
        public String id;
        @SerializedName("email")
        public String email;
        @SerializedName("superiors_id")
        public String superiorsId;
        @SerializedName("expired_date")
        public String expiredDate;
        @SerializedName("customer_id")
        public String customerId;
        @SerializedName("commission_rate")
        public String commissionRate;
        @SerializedName("description")
        public String description;
        @SerializedName("corporation_type")
        public String corporationType;
        @SerializedName("corporation_area")
        public String corporationArea;
        @SerializedName("deposit")
        public String deposit;
        @SerializedName("auto_order_amount")
        public String autoOrderAmount;
        @SerializedName("img_url")
        public String imgUrl;
        @SerializedName("old_id")
        public String oldId;
        @SerializedName("app_id")
        public String appId;
        @SerializedName("template_url")
        public String templateUrl;
        @SerializedName("template_type")
        public String templateType;
        /**
         * The district, city and province strings are separate from district_id, city_id and
         * province_id, so the record holds both forms side by side.
         */
        @SerializedName("district")
        public String district;
        @SerializedName("city")
        public String city;
        @SerializedName("province")
        public String province;
        @SerializedName("grade")
        public String grade;
    }

    /**
     * One recommended entry. Only logo and id are read, and Gson ignores any other keys in the
     * JSON object.
     */
    public static class RecommendBean {

        @SerializedName("logo")
        public String logo;
        @SerializedName("id")
        public String id;
    }

    public static class MonthAmountBean {

        /**
         * An int, so a missing img_amount parses as 0.
         */
        @SerializedName("img_amount")
        public int imgAmount;
        @SerializedName("img_url")
        public String imgUrl;
    }

    public static class CorpAmountBean {

        @SerializedName("img_amount")
        public int imgAmount;
        @SerializedName("img_url")
        public String imgUrl;
    }
}
