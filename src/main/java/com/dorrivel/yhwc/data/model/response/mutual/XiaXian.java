/*
 * Gson model of one downline ranking page: a list of ranked rows plus the caller's own row, each
 * row carrying a ranking, three name variants and the one_level, two_level and total values. Every
 * value is a string, including ranking and the counts, and stays null when its key is missing.
 */
package com.dorrivel.yhwc.data.model.response.mutual;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Downline ranking page (Order_Retail/sd_ranking_list). Snake_case field names match the JSON
 * keys, and the getters keep those names.
 */
public class XiaXian {

    /**
     * Null, not empty, when the reply lacks a list key, so page code must check before iterating.
     */
    @SerializedName("list")
    private List<ListBean> list;

    /**
     * The caller's own entry, shown as row 0 of the first page.
     */
    @SerializedName("my_ranking")
    private ListBean my_ranking;

    public List<ListBean> getList() {
        return list;
    }

    public ListBean getMy_ranking() {
        return my_ranking;
    }

    public static class ListBean {

        @SerializedName("ranking")
        private String ranking;

        @SerializedName("wechat_nickname")
        private String wechat_nickname;

        @SerializedName("nick_name")
        private String nick_name;

        @SerializedName("name")
        private String name;

        /**
         * one_level and two_level sit beside total as separate strings; nothing here adds them up
         * or checks total against them.
         */
        @SerializedName("one_level")
        private String one_level;

        @SerializedName("two_level")
        private String two_level;

        @SerializedName("total")
        private String total;

        public String getRanking() {
            return ranking;
        }

        public String getWechat_nickname() {
            return wechat_nickname;
        }

        public String getNick_name() {
            return nick_name;
        }

        public String getName() {
            return name;
        }

        public String getOne_level() {
            return one_level;
        }

        public String getTwo_level() {
            return two_level;
        }

        public String getTotal() {
            return total;
        }
    }
}
