/*
 * Gson-serialised request body whose public fields map one-to-one onto the register keys; the
 * constructor only copies its seven arguments into the fields of the same order, with no checks.
 */
package com.dorrivel.yhwc.data.model.params.user;

import com.google.gson.annotations.SerializedName;

/**
 * user/register request. The code goes under "mobile_vertify", the key registration uses.
 */
public class RegisterParams {

    @SerializedName("username")
    public String username;

    @SerializedName("password")
    public String password;

    @SerializedName("email")
    public String email;

    @SerializedName("mobile")
    public String mobile;

    @SerializedName("phone")
    public String phone;

    @SerializedName("sex")
    public String sex;

    @SerializedName("mobile_vertify")
    public String mobileVerify;

    /**
     * All seven parameters are Strings, so the compiler cannot catch two arguments passed in
     * swapped order; a null argument leaves its field null, which default Gson leaves out of the
     * JSON.
     */
    public RegisterParams(String username, String password, String email, String mobile, String phone, String sex, String mobileVerify) {
        this.username = username;
        this.password = password;
        this.email = email;
        this.mobile = mobile;
        this.phone = phone;
        this.sex = sex;
        this.mobileVerify = mobileVerify;
    }
}
