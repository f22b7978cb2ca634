package com.dorrivel.yhwc.data.model.response.shop;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Article share ranking page (shop/share_list). Snake_case field names match the JSON keys, and
 * the getters keep those names.
 */
public class ShareArticleRank {

    @SerializedName("list")
    private List<ListBean> list;

    /**
     * The caller's own entry, shown as row 0 of the first page.
     */
    @SerializedName("myRank")
    private ListBean myRank;

    public List<ListBean> getList() {
        return list;
    }

    public ListBean getMyRank() {
        return myRank;
    }

    public static class ListBean {

        @SerializedName("rank")
        private String rank;

        @SerializedName("wechat_nickname")
        private String wechat_nickname;

        @SerializedName("nick_name")
        private String nick_name;

        @SerializedName("name")
        private String name;

        @SerializedName("share_total")
        private String share_total;

        @SerializedName("read_total")
        private String read_total;

        public String getRank() {
            return rank;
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

        public String getShare_total() {
            return share_total;
        }

        public String getRead_total() {
            return read_total;
        }
    }
}
