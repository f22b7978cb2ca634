/*
 * Gson model holding a single url string, read from the url key.
 */
package com.dorrivel.yhwc.data.model.response.user;

import com.google.gson.annotations.SerializedName;

public class ADSystemUrl {
    @SerializedName("url")
    public String url;

}
