package com.dorrivel.yhwc.data.model.params.system;

import com.google.gson.annotations.SerializedName;

public class CheckVersion {

    @SerializedName("mactype")
    public String macType = "android";

    @SerializedName("version_num")
    public String versionNum;

    public CheckVersion(String versionNum) {
        this.versionNum = versionNum;
    }

    /**
     * The no-arg form leaves versionNum null; mactype still defaults to "android".
     */
    public CheckVersion() {

    }
}
