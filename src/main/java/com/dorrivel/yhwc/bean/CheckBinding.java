/*
 * Gson holder for the two String results of a binding lookup, with getters and setters. Both flags
 * stay Strings, so callers compare their text rather than test booleans.
 */
package com.dorrivel.yhwc.bean;

import com.google.gson.annotations.SerializedName;

public class CheckBinding {
   @SerializedName("is_exist")
    private String isExist;//有无这个qq或者微信的绑定
   @SerializedName("is_registered")
    private String isRegistered;//是否有用户注册

    public String getIsExist() {
        return isExist;
    }

    public void setIsExist(String isExist) {
        this.isExist = isExist;
    }

    public String getIsRegistered() {
        return isRegistered;
    }

    public void setIsRegistered(String isRegistered) {
        this.isRegistered = isRegistered;
    }

}
