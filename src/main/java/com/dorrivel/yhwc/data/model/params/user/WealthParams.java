/*
 * Gson request body with the same single userid key as UserInfoParam, set by the constructor.
 */
package com.dorrivel.yhwc.data.model.params.user;

import com.google.gson.annotations.SerializedName;

public class WealthParams {

    @SerializedName("userid")
    public String userId;

    public WealthParams(String userId) {
        this.userId = userId;
    }
}
