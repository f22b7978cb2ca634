/*
 * Wraps one address id so that Gson writes it under the JSON key "addressid".
 */
package com.dorrivel.yhwc.bean.model.response.user;

import com.google.gson.annotations.SerializedName;

public class AddressId {

    @SerializedName("addressid")
    public String addressId;

    /**
     * Stores the id unchanged, with no check for null or empty values.
     */
    public AddressId(String addressId) {
        this.addressId = addressId;
    }
}
