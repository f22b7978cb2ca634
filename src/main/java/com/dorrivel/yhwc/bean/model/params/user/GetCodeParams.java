/*
 * Request body for asking for a verification code, holding the phone number and a status string,
 * each written by Gson under its own name.
 */
package com.dorrivel.yhwc.bean.model.params.user;

import com.google.gson.annotations.SerializedName;

/**
 * 获取验证码 params
 *
 */
public class GetCodeParams {

    @SerializedName("mobile")
    public String mobile;

    @SerializedName("status")
    public String status;

    public GetCodeParams(String mobile, String status) {
        this.mobile = mobile;
        this.status = status;
    }
}
