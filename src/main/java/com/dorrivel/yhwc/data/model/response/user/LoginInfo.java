/*
 * Gson model for a login reply: the session id, plus the user details read from the sessions key.
 */
package com.dorrivel.yhwc.data.model.response.user;

import com.google.gson.annotations.SerializedName;

public class LoginInfo {
    @SerializedName("sessionid")
    public String sessionid;

    @SerializedName("sessions")
    public UserSimpleInfo userSimpleInfo;
}
