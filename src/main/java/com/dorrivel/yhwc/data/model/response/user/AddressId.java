/*
 * Single-field wrapper that Gson writes as an object under the addressid key.
 */
package com.dorrivel.yhwc.data.model.response.user;

import com.google.gson.annotations.SerializedName;

public class AddressId {
    @SerializedName("addressid")
    public String addressId;

    public AddressId(String addressId) {
        this.addressId = addressId;
    }
}
