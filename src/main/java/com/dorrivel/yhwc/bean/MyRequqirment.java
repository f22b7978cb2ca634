/*
 * Gson model of one page of the user's requirements, each with an id, title, total, creation time
 * and a nested status object.
 */
package com.dorrivel.yhwc.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings("ALL")
public class MyRequqirment {

    @SerializedName("totalcount")
    public int totalcount;
    @SerializedName("perpage")
    public int perpage;
    @SerializedName("app_id")
    public String appId;
    @SerializedName("currentpage")
    public int currentpage;
    @SerializedName("totalpage")
    public int totalpage;
    @SerializedName("listdate")
    public List<ListdateBean> listdate;

    public static class ListdateBean {

        /**
         * A nested object that is null when the JSON omits status, so callers check it before
         * reading its codes.
         */
        @SerializedName("status")
        public StatusBean status;

        @SerializedName("id")
        public String id;
        @SerializedName("title")
        public String title;
        @SerializedName("total")
        public int total;
        @SerializedName("create_at")
        public String createAt;

        /**
         * Status of one requirement: a display name plus the integer codes for type, is_putaway
         * and ispublish. The class holds the raw codes and does not interpret them.
         */
        public static class StatusBean {

            @SerializedName("name")
            public String name;
            @SerializedName("type")
            public int type;
            @SerializedName("is_putaway")
            public int isPutaway;
            @SerializedName("ispublish")
            public int ispublish;

        }


    }
}
