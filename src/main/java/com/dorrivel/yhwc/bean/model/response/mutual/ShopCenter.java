/*
 * Gson reads one shop summary, with identifiers, logo, and today's and total earnings, all as
 * strings.
 */
package com.dorrivel.yhwc.bean.model.response.mutual;

import com.google.gson.annotations.SerializedName;

/**
 * @FileName:com.dorrivel.yhwc.bean.model.response.mutual.ShopCenter
 * @Description: 店铺中心
 */
public class ShopCenter {
    @SerializedName("name")
    public String name;
    /**
     * The JSON key is the unbroken "shopid", unlike the snake_case keys around it.
     */
    @SerializedName("shopid")
    public String shopId;
    @SerializedName("logo")
    public String logo;
    @SerializedName("parent_id")
    public String parentId;
    /**
     * Earnings arrive as text and must be parsed before they are added or compared.
     */
    @SerializedName("today_earning")
    public String todayEarning;
    @SerializedName("total_earning")
    public String totalEarning;
}
