/*
 * Read-only Gson model of one reader row: identity fields (three name variants, avatar link,
 * mobile) plus is_vip, status and the share and read totals. Every field is a string with no
 * setter, so flags such as is_vip and status arrive as text and must be compared as strings. Any
 * absent key leaves its field null.
 */
package com.dorrivel.yhwc.data.model.response.shop;

import com.google.gson.annotations.SerializedName;

/**
 * One reader of the shop's shared articles (shop/share_total). Snake_case field names match the
 * JSON keys, and the getters keep those names.
 */
public class ShareStatistics {

    @SerializedName("wechat_nickname")
    private String wechat_nickname;

    @SerializedName("nick_name")
    private String nick_name;

    @SerializedName("name")
    private String name;

    @SerializedName("wechat_avatar")
    private String wechat_avatar;

    @SerializedName("mobile")
    private String mobile;

    @SerializedName("is_vip")
    private String is_vip;

    @SerializedName("status")
    private String status;

    /**
     * share_total and read_total are text; parse them before any arithmetic.
     */
    @SerializedName("share_total")
    private String share_total;

    @SerializedName("read_total")
    private String read_total;

    public String getWechat_nickname() {
        return wechat_nickname;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getName() {
        return name;
    }

    public String getWechat_avatar() {
        return wechat_avatar;
    }

    public String getMobile() {
        return mobile;
    }

    public String getIs_vip() {
        return is_vip;
    }

    public String getStatus() {
        return status;
    }

    public String getShare_total() {
        return share_total;
    }

    public String getRead_total() {
        return read_total;
    }
}
