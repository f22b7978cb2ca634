/*
 * Gson reads a ranked list of T entries plus a separate my_ranking record that sits outside the
 * list.
 */
package com.dorrivel.yhwc.bean.model.response.mutual;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * @FileName:com.dorrivel.yhwc.bean.model.response.mutual.DataRankResponse
 * @Description: 排行榜的请求
 */
public class DataRankResponse<T> {
    /**
     * Null when the response carries no my_ranking object.
     */
    @SerializedName("my_ranking")
    public MyRanking myRanking;
    @SerializedName("list")
    public List<T> list;

    /**
     * Every value here is a String, including total and ranking, so sorting or summing needs
     * parsing first; as text, "10" sorts before "9".
     */
    public class MyRanking {
        @SerializedName("id")
        public String id;
        @SerializedName("name")
        public String name;
        @SerializedName("nick_name")
        public String nickName;
        @SerializedName("one_level")
        public String oneLevel;
        @SerializedName("two_level")
        public String twoLevel;
        @SerializedName("total")
        public String total;
        @SerializedName("ranking")
        public String ranking;
    }
}
