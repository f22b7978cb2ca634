/*
 * Request body carrying one corporation id under corporation_id; the field is package-private with
 * no getter and is read through Gson serialization.
 */
package com.dorrivel.yhwc.data.model.params.corporation;

import com.google.gson.annotations.SerializedName;

public class CorporationId {
    @SerializedName("corporation_id")
    String corporationId;

    public CorporationId(String corporationId) {
        this.corporationId = corporationId;
    }
}
