package com.dorrivel.yhwc.data.model.params.system;

import com.google.gson.annotations.SerializedName;

public class VersionControlParam {

    @SerializedName("version")
    public String version;

    /**
     * The initializer fixes this value, and the constructor sets only version.
     */
    @SerializedName("type")
    public String type = "android";

    public VersionControlParam(String version) {
        this.version = version;
    }
}
