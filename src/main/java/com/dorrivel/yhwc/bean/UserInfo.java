/*
 * Holds three Gson-mapped profile strings (email, mobile, birthday) that are read only through
 * getters; a field stays null when its JSON key is missing.
 */
package com.dorrivel.yhwc.bean;

import com.google.gson.annotations.SerializedName;

/**
 * The profile fields of user/getUserByUserId that the profile screen shows.
 */
public class UserInfo {
    @SerializedName("email")
    private String email;
    @SerializedName("mobile")
    private String mobile;
    @SerializedName("birthday")
    private String birthday;

    public String getEmail() {
        return email;
    }

    public String getMobile() {
        return mobile;
    }

    public String getBirthday() {
        return birthday;
    }
}
