/*
 * Gson mapping of one saved shop entry: its ids, corporation name, two grade fields, image URL and
 * creation time, all as strings.
 */
package com.dorrivel.yhwc.data.model.response.corporation;

import com.google.gson.annotations.SerializedName;

public class CollectShop {

    @SerializedName("fid")
    public String fid;
    @SerializedName("corporationGrade")
    public String corporationGrade;
    @SerializedName("created_at")
    public String createdAt;
    @SerializedName("id")
    public String id;
    @SerializedName("corporation_name")
    public String corporationName;
    @SerializedName("grade")
    public String grade;
    @SerializedName("img_url")
    public String imgUrl;
}
