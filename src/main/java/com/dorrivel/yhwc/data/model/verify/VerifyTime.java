/*
 * Wraps one time string. With the no-arg constructor, time starts as an empty string rather than
 * null, and Gson keeps that value when the key is absent.
 */
package com.dorrivel.yhwc.data.model.verify;

import com.google.gson.annotations.SerializedName;

public class VerifyTime {

    //{"time":"2011-11-11 11:11:11"}
    @SerializedName("time")
    public String time;

    public VerifyTime() {
        time = "";
    }

    public VerifyTime(String time) {
        this.time = time;
    }
}
