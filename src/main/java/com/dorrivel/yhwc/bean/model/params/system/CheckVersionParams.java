/*
 * Request body with one machine-type string, which Gson writes under the key "mactype".
 */
package com.dorrivel.yhwc.bean.model.params.system;

import com.google.gson.annotations.SerializedName;

/**
 * 版本检测参数 params
 *
 */
public class CheckVersionParams {

    @SerializedName("mactype")
    public String macType;

    public CheckVersionParams(String macType) {
        this.macType = macType;
    }
}
