/*
 * Gson request body holding a single token string, set by the constructor.
 */
package com.dorrivel.yhwc.data.model.params.user;

import com.google.gson.annotations.SerializedName;

public class OneKeyLoginVerificationParam {

    @SerializedName("token")
    public String token;

    public OneKeyLoginVerificationParam(String token) {
        this.token = token;
    }

}
