/*
 * Request body for recovering the payment password, carrying the new pay password, a verification
 * value and the phone number.
 */
package com.dorrivel.yhwc.bean.model.params.user;

import com.google.gson.annotations.SerializedName;

/**
 * 找回支付密码 params
 *
 */
public class FindPayPwParams {

    @SerializedName("paypassword")
    public String payPassword;

    @SerializedName("mobilevertify")
    public String mobileVerify;

    @SerializedName("mobile")
    public String mobile;

    /**
     * Arguments come in the order pay password, verification value, mobile, the same as
     * FindLoginPwParams.
     */
    public FindPayPwParams(String payPassword, String mobileVerify, String mobile) {
        this.payPassword = payPassword;
        this.mobileVerify = mobileVerify;
        this.mobile = mobile;
    }
}
