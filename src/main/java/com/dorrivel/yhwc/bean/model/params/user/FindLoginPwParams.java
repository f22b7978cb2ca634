/*
 * Request body for recovering the login password, carrying the new password, a verification value
 * and the phone number.
 */
package com.dorrivel.yhwc.bean.model.params.user;

import com.google.gson.annotations.SerializedName;

/**
 * 找回登录密码 params
 *
 */
public class FindLoginPwParams {

    @SerializedName("password")
    public String password;

    /**
     * The JSON key is "mobilevertify", spelled differently from the field name, and changing the
     * annotation changes the key sent.
     */
    @SerializedName("mobilevertify")
    public String mobileVerify;

    @SerializedName("mobile")
    public String mobile;

    public FindLoginPwParams(String password, String mobileVerify, String mobile) {
        this.password = password;
        this.mobileVerify = mobileVerify;
        this.mobile = mobile;
    }
}
