/*
 * Gson request body pairing addressid with isdefault, both strings, so the flag is sent as text
 * rather than as a JSON boolean.
 */
package com.dorrivel.yhwc.data.model.params.user;

import com.google.gson.annotations.SerializedName;

public class UpdateDefaultAddressParams {

    @SerializedName("addressid")
    public String addressId;

    @SerializedName("isdefault")
    public String isDefault;

    public UpdateDefaultAddressParams(String addressId, String isDefault) {
        this.addressId = addressId;
        this.isDefault = isDefault;
    }
}
