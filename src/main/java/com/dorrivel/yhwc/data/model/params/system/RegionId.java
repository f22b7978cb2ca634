package com.dorrivel.yhwc.data.model.params.system;

import com.google.gson.annotations.SerializedName;

public class RegionId {

    /**
     * Body is {"region_id": ...}; the value stays a string even when numeric.
     */
    @SerializedName("region_id")
    public String regionId;

    public RegionId(String regionId) {
        this.regionId = regionId;
    }
}
