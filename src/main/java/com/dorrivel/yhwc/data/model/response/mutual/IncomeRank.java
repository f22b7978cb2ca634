package com.dorrivel.yhwc.data.model.response.mutual;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Income ranking page (Order_Retail/profit_ranking_list). Snake_case field names match the JSON
 * keys, and the getters keep those names.
 */
public class IncomeRank {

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

        @SerializedName("rebate")
        private String rebate;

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

        public String getRebate() {
            return rebate;
        }
    }
}
