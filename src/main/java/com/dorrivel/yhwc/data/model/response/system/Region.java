/*
 * Gson model for one region record, where every field, including the region id and parent id, is
 * kept as a string.
 */
package com.dorrivel.yhwc.data.model.response.system;

import com.google.gson.annotations.SerializedName;

public class Region {

    @SerializedName("region_id")
    public String regionId;

    @SerializedName("region_name")
    public String regionName;

    @SerializedName("region_type")
    public String regionType;

    @SerializedName("parent_id")
    public String parentId;
}
