/*
 * Gson model of one page of the user's offers: paging counters plus a listdate list of entries,
 * each with a requirement id, barter id, creation time, title and total.
 */
package com.dorrivel.yhwc.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 我的报价列表
 */
@SuppressWarnings("ALL")
public class MyOffer {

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
     * The annotation maps listdate onto listDate, and only its string decides parsing.
     */
    @SerializedName("listdate")
    public List<ListDateBean> listDate;

    public static class ListDateBean {

        @SerializedName("requirement_id")
        public String requirementId;
        @SerializedName("barter_id")
        public String barterId;
        @SerializedName("create_at")
        public String createAt;
        @SerializedName("title")
        public String title;
        /**
         * An int, so a missing total key leaves it at 0.
         */
        @SerializedName("total")
        public int total;

    }
}
