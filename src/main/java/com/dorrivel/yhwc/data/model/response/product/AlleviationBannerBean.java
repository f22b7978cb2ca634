/*
 * Holds one banner record that Gson fills from JSON, matching each public field to the key in its
 * annotation.
 */
package com.dorrivel.yhwc.data.model.response.product;

import com.google.gson.annotations.SerializedName;

public class AlleviationBannerBean {

    @SerializedName("id")
    public String id;
    @SerializedName("name")
    public String name;
    @SerializedName("list_img")
    public String listImg;
    @SerializedName("corp_id")
    public String corpId;
}
