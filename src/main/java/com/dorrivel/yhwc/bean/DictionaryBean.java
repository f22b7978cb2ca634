/*
 * Gson model of one page of id and name pairs under listdate, with paging counters beside it.
 */
package com.dorrivel.yhwc.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings("ALL")
public class DictionaryBean {

    @SerializedName("totalcount")
    public int totalcount;
    @SerializedName("app_id")
    public String appId;
    /**
     * Unlike currentpage and totalpage, perpage is typed String here, so it must be parsed before
     * any page arithmetic.
     */
    @SerializedName("perpage")
    public String perpage;
    @SerializedName("currentpage")
    public int currentpage;
    @SerializedName("totalpage")
    public int totalpage;
    @SerializedName("listdate")
    public List<ListDateBean> listDate;

    public static class ListDateBean {

        @SerializedName("id")
        public int id;
        @SerializedName("name")
        public String name;
    }
}
