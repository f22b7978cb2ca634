/*
 * Request body with one region id string, which Gson writes under the key "region_id".
 */
package com.dorrivel.yhwc.bean.model.params.system;

import com.google.gson.annotations.SerializedName;

/**
 * 根据城市 id查询 params
 *
 */
public class RegionIdParams {

    @SerializedName("region_id")
    public String regionId;

    public RegionIdParams(String regionId) {
        this.regionId = regionId;
    }
}
