package com.dorrivel.yhwc.data.model.response.shop;

import com.google.gson.annotations.SerializedName;

/**
 * One shared article of the shop (shop/get_ArticleList). Snake_case field names match the JSON
 * keys, and the getters keep those names. status 0 means the caller has not read it yet.
 */
public class Article {

    @SerializedName("id")
    private String id;

    @SerializedName("title")
    private String title;

    @SerializedName("logo")
    private String logo;

    @SerializedName("url")
    private String url;

    @SerializedName("share_times")
    private String share_times;

    @SerializedName("read_times")
    private String read_times;

    @SerializedName("create_at")
    private String create_at;

    @SerializedName("status")
    private int status;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getLogo() {
        return logo;
    }

    public String getUrl() {
        return url;
    }

    public String getShare_times() {
        return share_times;
    }

    public String getRead_times() {
        return read_times;
    }

    public String getCreate_at() {
        return create_at;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
