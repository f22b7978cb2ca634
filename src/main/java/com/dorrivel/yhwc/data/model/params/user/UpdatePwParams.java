/*
 * Gson request body of verfity, password and mobile; the Java field verify is sent under the key
 * verfity.
 */
package com.dorrivel.yhwc.data.model.params.user;

import com.google.gson.annotations.SerializedName;

public class UpdatePwParams {
    @SerializedName("verfity")
    public String verify;

    @SerializedName("password")
    public String password;

    @SerializedName("mobile")
    public String mobile;

    public UpdatePwParams(String verify, String password, String mobile) {
        this.verify = verify;
        this.password = password;
        this.mobile = mobile;
    }
}
