/*
 * Models the whole home-page payload: Gson maps each top-level JSON array onto a list of one
 * nested static bean type, and the nested classes hold data only, with no logic. A list whose key
 * is absent from the JSON stays null rather than empty, so callers should check before iterating.
 * Prices, ids and flags are all strings, exactly as sent.
 */
package com.dorrivel.yhwc.data.model.response.product;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HomeDataBean {


    /**
     * Each annotation must match the server's key exactly, or Gson leaves the list null; note that
     * adList below is camelCase while the others are snake_case.
     */
    @SerializedName("mid_nav_list")
    public List<MidNavListBean> midNavList;
    @SerializedName("recommend_list")
    public List<RecommendListBean> recommendList;
    @SerializedName("second_cat_list")
    public List<SecondCatListBean> secondCatList;
    @SerializedName("purchase_list")
    public List<PurchaseListBean> purchaseList;
    @SerializedName("adList")
    public List<AdListBean> adList;
    @SerializedName("help_list")
    public List<HelpListBean> helpList;

    public static class SecondCatListBean {

        @SerializedName("name")
        public String name;
        @SerializedName("cat_id")
        public String catId;

        /**
         * Not annotated, so Gson matches it only by its Java name; it starts false and holds a
         * selected flag kept apart from the server fields.
         */
        public boolean isChoose;


    }

    public static class RecommendListBean {

        @SerializedName("name")
        public String name;
        @SerializedName("id")
        public String id;
        @SerializedName("goods_img")
        public String goodsImg;
        @SerializedName("short_desc")
        public String shortDesc;
        @SerializedName("special_price")
        public String specialPrice;
        @SerializedName("vip_price")
        public String vipPrice;
        @SerializedName("is_special_status")
        public String isSpecialStatus;
    }

    /**
     * Five image fields and five link fields are kept as separate flat fields rather than as
     * lists.
     */
    public static class AdListBean {


        @SerializedName("po_sign")
        public String poSign;
        @SerializedName("corporation_id")
        public String corporationId;
        @SerializedName("po_id")
        public String poId;
        @SerializedName("ad_id")
        public String adId;
        @SerializedName("app_id")
        public String appId;
        /**
         * Typed as Object, so Gson stores whatever shape arrives: a String, a Double for any
         * number, a map for an object, or null. Callers must check the type before using it.
         */
        @SerializedName("section_id")
        public Object sectionId;
        @SerializedName("title")
        public String title;
        @SerializedName("img_url")
        public String imgUrl;
        @SerializedName("img_url2")
        public String imgUrl2;
        @SerializedName("img_url3")
        public String imgUrl3;
        @SerializedName("img_url4")
        public String imgUrl4;
        @SerializedName("img_url5")
        public String imgUrl5;
        @SerializedName("url")
        public String url;
        @SerializedName("url2")
        public String url2;
        @SerializedName("url3")
        public String url3;
        @SerializedName("url4")
        public String url4;
        @SerializedName("url5")
        public String url5;
        /**
         * Both time fields are Object for the same reason as sectionId and need the same type
         * check.
         */
        @SerializedName("act_start_time")
        public Object actStartTime;
        @SerializedName("act_end_time")
        public Object actEndTime;
        @SerializedName("is_blank")
        public String isBlank;
        /**
         * sort_order is a string, so sorting on it compares text unless it is parsed first: "10"
         * comes before "9" as text.
         */
        @SerializedName("sort_order")
        public String sortOrder;
    }

    /**
     * Same fields and keys as AlleviationGoodsBean, but a distinct type, so instances of one
     * cannot be assigned to the other.
     */
    public static class PurchaseListBean {

        @SerializedName("name")
        public String name;
        @SerializedName("special_price")
        public String specialPrice;
        @SerializedName("vip_price")
        public String vipPrice;
        @SerializedName("goods_img")
        public String goodsImg;
        @SerializedName("is_special_status")
        public String isSpecialStatus;
        @SerializedName("id")
        public String id;
    }

    public static class MidNavListBean {

        @SerializedName("image")
        public String image;
        @SerializedName("name")
        public String name;
        @SerializedName("link")
        public String link;
        /**
         * is_chain and load_app are string flags, so checks on them compare text values.
         */
        @SerializedName("is_chain")
        public String isChain;
        @SerializedName("load_app")
        public String loadApp;
    }

    /**
     * Same fields and keys as AlleviationBannerBean, kept as a separate nested type.
     */
    public static class HelpListBean {

        @SerializedName("name")
        public String name;
        @SerializedName("id")
        public String id;
        @SerializedName("list_img")
        public String listImg;
        @SerializedName("corp_id")
        public String corpId;
    }
}
