/*
 * Pairs a corporation_id with a type, both set by its only constructor. Gson serializes them under
 * those keys.
 */
package com.dorrivel.yhwc.data.model.response.order;

import com.google.gson.annotations.SerializedName;

public class SellOrderParams {

    public SellOrderParams(String corporationId, String type) {
        this.corporationId = corporationId;
        this.type = type;
    }

    @SerializedName("corporation_id")
    public String corporationId;

    @SerializedName("type")
    public String type;
}
