/*
 * Gson model of one page of requirements. Each listdate entry gives an effective date string, an
 * int id, a title and an int total.
 */
package com.dorrivel.yhwc.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings("ALL")
public class Requirement {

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
     * The field name already matches the key listdate, and the annotation keeps that key fixed if
     * the field is renamed.
     */
    @SerializedName("listdate")
    public List<ListdateBean> listdate;

    public static class ListdateBean {

        @SerializedName("effectdate")
        public String effectdate;
        @SerializedName("id")
        public int id;
        @SerializedName("title")
        public String title;
        @SerializedName("total")
        public int total;
    }
}
