/*
 * Gson reads one region row with an id, parent id, name and type, all kept as strings that stay
 * null if absent.
 */
package com.dorrivel.yhwc.bean.model.response.system;

import com.google.gson.annotations.SerializedName;

/**
 * @FileName:com.dorrivel.yhwc.bean.model.response.system.Region
 */
public class Region {
    @SerializedName("region_id")
    public String regionId;
    @SerializedName("parent_id")
    public String parentId;
    @SerializedName("region_name")
    public String regionName;
    @SerializedName("region_type")
    public String regionType;
}
