/*
 * Gson request body laid out like FindLoginPwParams, but it sends the first value under
 * paypassword instead of password, along with mobilevertify and mobile.
 */
package com.dorrivel.yhwc.data.model.params.user;

import com.google.gson.annotations.SerializedName;

public class FindPayPwParams {

    @SerializedName("paypassword")
    public String payPassword;

    @SerializedName("mobilevertify")
    public String mobileVerify;

    @SerializedName("mobile")
    public String mobile;

    public FindPayPwParams(String payPassword, String mobileVerify, String mobile) {
        this.payPassword = payPassword;
        this.mobileVerify = mobileVerify;
        this.mobile = mobile;
    }
}
