/*
 * Shop summary that Gson fills from JSON; the key shopid has no underscore, and both earnings
 * figures are strings that must be parsed before any sum.
 */
package com.dorrivel.yhwc.data.model.response.shop;

import com.google.gson.annotations.SerializedName;

//店铺
public class ShopCenter {
    @SerializedName("shopid")
    public String shopId;
    @SerializedName("name")
    public String name;
    @SerializedName("logo")
    public String logo;
    @SerializedName("today_earning")
    public String todayEarning;
    @SerializedName("total_earning")
    public String totalEarning;
    @SerializedName("parent_id")
    public String parentId;
}
