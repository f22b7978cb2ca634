/*
 * Reports two status flags as strings, following the codes noted beside each field. Compare them
 * as text, because no numeric parsing happens here.
 */
package com.dorrivel.yhwc.bean.model.response.user;

import com.google.gson.annotations.SerializedName;

public class CheckBinding {

    @SerializedName("is_exist")
    public String isExist; //绑定与否 0:未绑定, 1:已绑定
    @SerializedName("is_registered")
    public String isRegistered;  //注册与否 0:未注册，1:已注册

}
