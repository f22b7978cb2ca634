/*
 * Request body for login, holding username and password as strings that Gson writes under the keys
 * "username" and "password".
 */
package com.dorrivel.yhwc.bean.model.params.user;

import com.google.gson.annotations.SerializedName;

/**
 * 登录参数 params
 *
 */
public class LoginParams {

    @SerializedName("username")
    public String username;

    @SerializedName("password")
    public String password;

    public LoginParams(String username, String password) {
        this.username = username;
        this.password = password;
    }
}
