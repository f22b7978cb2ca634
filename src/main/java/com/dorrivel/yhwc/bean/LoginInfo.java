/*
 * Gson holder for a login result: a session id string plus a UserSimpleInfo object read from the
 * sessions key.
 */
package com.dorrivel.yhwc.bean;

import com.google.gson.annotations.SerializedName;
import com.dorrivel.yhwc.data.model.response.user.UserSimpleInfo;

@SuppressWarnings("ALL")
public class LoginInfo extends BaseModel{

    @SerializedName("sessionid")
    public String sessionid;
    @SerializedName("sessions")
    public UserSimpleInfo userSimpleInfo;



}
