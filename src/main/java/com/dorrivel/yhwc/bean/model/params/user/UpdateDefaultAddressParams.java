/*
 * Request body naming an address id and an isdefault flag, both strings sent as "addressid" and
 * "isdefault"; the flag's text is up to the caller.
 */
package com.dorrivel.yhwc.bean.model.params.user;

import com.google.gson.annotations.SerializedName;

/**
 * 更新默认地址 params
 *
 */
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
