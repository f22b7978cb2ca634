/*
 * Gson request body with four string fields and no constructor, so callers assign the fields after
 * default construction and any field they skip stays null.
 */
package com.dorrivel.yhwc.data.model.params.shop;

import com.google.gson.annotations.SerializedName;

public class CorporationInfoParam {

    @SerializedName("corporation_id")
    public String corporationId;

    /**
     * 全部的比例
     */
    @SerializedName("all_rate_pro")
    public String allRatePro;

    @SerializedName("is_show_fx")
    public String isShowFx;

    @SerializedName("keyword")
    public String keyword;
}
