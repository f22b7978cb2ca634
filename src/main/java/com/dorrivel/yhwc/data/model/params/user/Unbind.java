/*
 * Gson request body of type, verfity and mobile strings, set together by the constructor in that
 * order.
 */
package com.dorrivel.yhwc.data.model.params.user;

import com.google.gson.annotations.SerializedName;

public class Unbind {

    /**
     * wechat、mobile、qq、email
     */
    @SerializedName("type")
    public String type;

    @SerializedName("verfity")
    public String verfity;

    @SerializedName("mobile")
    public String mobile;

    public Unbind(String type, String verfity, String mobile) {
        this.type = type;
        this.verfity = verfity;
        this.mobile = mobile;
    }
}
