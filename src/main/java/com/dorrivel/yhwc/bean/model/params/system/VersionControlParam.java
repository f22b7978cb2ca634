/*
 * Request body pairing a caller-given version string with a type field that defaults to "android".
 */
package com.dorrivel.yhwc.bean.model.params.system;

import com.google.gson.annotations.SerializedName;

public class VersionControlParam {
    @SerializedName("type")
    public String type = "android";

    @SerializedName("version")
    public String version;

    public VersionControlParam(String version) {
        this.version = version;
    }
}
