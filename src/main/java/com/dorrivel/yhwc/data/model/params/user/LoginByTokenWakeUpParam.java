/*
 * Gson request body carrying one api_token string, set by the constructor.
 */
package com.dorrivel.yhwc.data.model.params.user;

import com.google.gson.annotations.SerializedName;

public class LoginByTokenWakeUpParam {

    @SerializedName("api_token")
    public String apiToken;

    public LoginByTokenWakeUpParam(String apiToken) {
        this.apiToken = apiToken;
    }
}
