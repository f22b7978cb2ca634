/*
 * Gson request body sending password, mobilevertify and mobile; the Java field mobileVerify maps
 * to the differently spelled key mobilevertify, and the constructor takes them in that order.
 */
package com.dorrivel.yhwc.data.model.params.user;

import com.google.gson.annotations.SerializedName;

public class FindLoginPwParams {

    @SerializedName("password")
    public String password;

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
