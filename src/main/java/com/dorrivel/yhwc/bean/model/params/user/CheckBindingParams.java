/*
 * Request body for an account-binding check, made of three strings: type, object and check type,
 * the last sent as "check_type".
 */
package com.dorrivel.yhwc.bean.model.params.user;

import com.google.gson.annotations.SerializedName;

/**
 * 检查账户是否绑定 params
 *
 */
public class CheckBindingParams {
    @SerializedName("type")
    public String type;

    @SerializedName("object")
    public String object;

    @SerializedName("check_type")
    public String checkType;

    public CheckBindingParams(String type, String object, String checkType) {
        this.type = type;
        this.object = object;
        this.checkType = checkType;
    }
}
