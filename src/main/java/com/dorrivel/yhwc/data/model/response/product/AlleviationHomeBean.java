/*
 * Holds one page header record that Gson fills from JSON, with favourite state, name, avatar and
 * banner images.
 */
package com.dorrivel.yhwc.data.model.response.product;

import com.google.gson.annotations.SerializedName;

public class AlleviationHomeBean {

    @SerializedName("favourites_id")
    public String favouritesId;
    @SerializedName("is_favourites")
    public String isFavourites;
    @SerializedName("name")
    public String name;
    @SerializedName("avatar_img")
    public String avatarImg;
    @SerializedName("banner_img")
    public String bannerImg;
    /**
     * Unlike the other beans, which keep corp_id as a String, this one is an int, so a missing key
     * leaves it at 0.
     */
    @SerializedName("corp_id")
    public int corpId;
}
