/*
 * Gson request body holding one user id, sent under the key userid.
 */
package com.dorrivel.yhwc.data.model.params.user;

import com.google.gson.annotations.SerializedName;

public class UserInfoParam {

    @SerializedName("userid")
    public String userId;

    public UserInfoParam(String userId) {
        this.userId = userId;
    }
}
