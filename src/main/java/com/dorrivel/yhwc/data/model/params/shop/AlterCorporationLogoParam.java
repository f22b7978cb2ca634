/*
 * Gson request body holding only a corporation_id string, set once through the single constructor.
 */
package com.dorrivel.yhwc.data.model.params.shop;

import com.google.gson.annotations.SerializedName;

/**
 * 下载商铺二维码logo
 */

public class AlterCorporationLogoParam {

    @SerializedName("corporation_id")
    public String corporationId;

    public AlterCorporationLogoParam(String corporationId) {
        this.corporationId = corporationId;
    }
}
