/*
 * Decodes a login reply: the nested "sessions" object becomes a UserSimpleInfo, and "sessionid"
 * stays a plain string.
 */
package com.dorrivel.yhwc.bean.model.response.user;

import com.google.gson.annotations.SerializedName;

public class LoginInfo {

    @SerializedName("sessions")
    public UserSimpleInfo userSimpleInfo;

    @SerializedName("sessionid")
    public String sessionid;

}
