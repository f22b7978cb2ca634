/*
 * Gson reads version information made of a version string, a message and a url.
 */
package com.dorrivel.yhwc.bean.model.response.system;

import com.google.gson.annotations.SerializedName;

/**
 * @FileName:com.dorrivel.yhwc.bean.model.response.system.Version
 */
public class Version {
    @SerializedName("version")
    public String version;
    @SerializedName("message")
    public String message;
    @SerializedName("url")
    public String url;
    /**
     * The JSON key is camel-case "reWrite" while the field is lower-case rewrite, and the
     * annotation links the two.
     */
    @SerializedName("reWrite")
    public String rewrite;

}
