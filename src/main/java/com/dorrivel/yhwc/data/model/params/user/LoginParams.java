/*
 * Gson request body of username and password; the constructor takes username first, although the
 * password field is declared first.
 */
package com.dorrivel.yhwc.data.model.params.user;

import com.google.gson.annotations.SerializedName;

public class LoginParams {

    @SerializedName("password")
    public String password;

    @SerializedName("username")
    public String username;

    public LoginParams(String username, String password) {
        this.username = username;
        this.password = password;
    }
}
