/*
 * Gson model with two string flags telling whether the account is registered and whether it
 * exists.
 */
package com.dorrivel.yhwc.data.model.response.user;

import com.google.gson.annotations.SerializedName;

/**
 * @desc  检查微信绑定实体
 */

public class CheckBinding {

    @SerializedName("is_registered")
    public String isRegistered;

    @SerializedName("is_exist")
    public String isExist;
}
